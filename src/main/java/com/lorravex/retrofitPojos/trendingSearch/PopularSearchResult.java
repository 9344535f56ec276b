/*
 * Gson model of one popular search entry, holding only the "search_term" text as searchTerm.
 */
package com.lorravex.retrofitPojos.trendingSearch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PopularSearchResult {

    @SerializedName("search_term")
    @Expose
    private String searchTerm;

    public String getSearchTerm() {
        return searchTerm;
    }
}
