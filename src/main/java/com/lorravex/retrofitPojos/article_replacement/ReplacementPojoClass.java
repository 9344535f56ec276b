/*
 * Has the same envelope shape as ArticleReplacementPojoClass, but its response key decodes into
 * ReplacementResponseClass, so the two differ only in the response type.
 */
package com.lorravex.retrofitPojos.article_replacement;

import com.lorravex.retrofitPojos.Metadata;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReplacementPojoClass {
    @SerializedName("metadata")
    @Expose
    private Metadata metadata;
    /**
     * Stays null when the JSON has no response key, so callers need a null check on getResponse
     * before reading it.
     */
    @SerializedName("response")
    @Expose
    private ReplacementResponseClass response;

    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public ReplacementResponseClass getResponse() {
        return response;
    }

    public void setResponse(ReplacementResponseClass response) {
        this.response = response;
    }
}
