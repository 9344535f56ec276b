/*
 * Envelope for a metadata key plus a single response object, decoded by Gson into
 * ArticleVarietyPostResponseClass.
 */
package com.lorravex.retrofitPojos.articlevariety;

import com.lorravex.retrofitPojos.Metadata;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ArticleVarietyPostPojoClass {
    @SerializedName("metadata")
    @Expose
    private Metadata metadata;

    @SerializedName("response")
    @Expose
    private ArticleVarietyPostResponseClass responseClass;

    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public ArticleVarietyPostResponseClass getResponseClass() {
        return responseClass;
    }

    public void setResponseClass(ArticleVarietyPostResponseClass responseClass) {
        this.responseClass = responseClass;
    }

}
