/*
 * Maps the reply for a list of articles: the shared Metadata plus a "response" array whose items
 * are read into LatestResponse.
 */
package com.lorravex.retrofitPojos.latest;

import com.lorravex.retrofitPojos.Metadata;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LatestListOfArticles {
    @SerializedName("metadata")
    @Expose
    private Metadata metadata;
    /**
     * Left null when the key is absent, and holds the very list passed to setResponse rather than
     * a copy.
     */
    @SerializedName("response")
    @Expose
    private List<LatestResponse> response = null;

    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public List<LatestResponse> getResponse() {
        return response;
    }

    public void setResponse(List<LatestResponse> response) {
        this.response = response;
    }
}
