/*
 * Top-level wrapper that Gson fills from a JSON object holding a metadata key and a single
 * response object of type ArticleReplacementResponseClass.
 */
package com.lorravex.retrofitPojos.article_replacement;

import com.lorravex.retrofitPojos.Metadata;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ArticleReplacementPojoClass {
    @SerializedName("metadata")
    @Expose
    private Metadata metadata;
    /**
     * This is a single object, not a list. If the JSON holds an array under response, Gson fails
     * with a JsonSyntaxException while parsing.
     */
    @SerializedName("response")
    @Expose
    private ArticleReplacementResponseClass response;

    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public ArticleReplacementResponseClass getResponse() {
        return response;
    }

    public void setResponse(ArticleReplacementResponseClass response) {
        this.response = response;
    }
}
