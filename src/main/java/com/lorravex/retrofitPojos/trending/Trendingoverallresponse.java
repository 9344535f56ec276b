/*
 * Top level of the trending reply: shared metadata plus a response array whose elements are
 * TrendingResponse, each holding tags and Listofarticleresponse articles.
 */
package com.lorravex.retrofitPojos.trending;

import com.lorravex.retrofitPojos.Metadata;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Trendingoverallresponse {

    @Expose
    @SerializedName("metadata")
    private Metadata metadata;
    /**
     * Null until Gson reads the response key; the getter returns this list itself, not a copy.
     */
    @Expose
    @SerializedName("response")
    private List<TrendingResponse> response = null;

    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public List<TrendingResponse> getResponse() {
        return response;
    }

    public void setResponse(List<TrendingResponse> response) {
        this.response = response;
    }
}
