/*
 * Envelope whose response key holds a JSON array, which Gson decodes into a list of
 * ArticleVarietyResponseClass entries alongside the shared Metadata.
 */
package com.lorravex.retrofitPojos.articlevariety;

import com.lorravex.retrofitPojos.Metadata;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ArticleVarietyPojoClass {
    @SerializedName("metadata")
    @Expose
    private Metadata metadata;
    /**
     * Starts as null, not empty. If the key is absent getResponse returns null, while an empty
     * JSON array gives an empty list.
     */
    @SerializedName("response")
    @Expose
    private List<ArticleVarietyResponseClass> response = null;

    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public List<ArticleVarietyResponseClass> getResponse() {
        return response;
    }

    public void setResponse(List<ArticleVarietyResponseClass> response) {
        this.response = response;
    }
}
