/*
 * Holds a parsed reply made of a metadata block and a single response object, which Gson reads
 * from the JSON keys metadata and response. Gson writes the fields directly, so the setter names
 * play no part in parsing.
 */
package com.lorravex.retrofitPojos.trendingSearch;

import com.lorravex.retrofitPojos.Metadata;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PopularSearchPojo {

    @SerializedName("metadata")
    @Expose
    private Metadata metadata;
    @SerializedName("response")
    @Expose
    private PopularSearchResponse response;

    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public PopularSearchResponse getResponse() {
        return response;
    }

    /**
     * Writes the same field that getResponse reads, so a value set here is what getResponse
     * returns.
     */
    public void setPopularSearchResponse(PopularSearchResponse response) {
        this.response = response;
    }
}
