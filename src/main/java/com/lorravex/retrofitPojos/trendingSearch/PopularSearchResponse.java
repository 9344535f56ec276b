/*
 * Gson model of a reply whose "result" array becomes a list of popular search entries.
 */
package com.lorravex.retrofitPojos.trendingSearch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PopularSearchResponse {

    @SerializedName("result")
    @Expose
    private List<PopularSearchResult> result;

    /**
     * Returns null when the reply carries no "result" key.
     */
    public List<PopularSearchResult> getResult() {
        return result;
    }
}
