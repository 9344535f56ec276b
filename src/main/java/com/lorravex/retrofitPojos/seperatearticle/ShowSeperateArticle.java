/*
 * The top-level envelope that Gson decodes a whole reply into: a list of SeperateResponseClass
 * entries plus a Metadata object. Reaching the article takes getResponse(), then an index, then
 * getReadArticle(), and any of these steps can yield null.
 */
package com.lorravex.retrofitPojos.seperatearticle;

import com.lorravex.retrofitPojos.Metadata;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShowSeperateArticle {
    /**
     * Mapped to a List, so the response key must hold a JSON array; a JSON object in its place
     * makes Gson fail to decode.
     */
    @SerializedName("response")
    @Expose
    private List<SeperateResponseClass> response = null;
    @SerializedName("metadata")
    @Expose
    private Metadata metadata;

    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public List<SeperateResponseClass> getResponse() {
        return response;
    }

    public void setResponse(List<SeperateResponseClass> response) {
        this.response = response;
    }

}
