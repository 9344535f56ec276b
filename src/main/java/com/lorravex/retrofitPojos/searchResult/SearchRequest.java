/*
 * Writes user_id, query and save_search. save_search is a string, so whatever flag text the caller
 * passes is sent unchanged.
 */
package com.lorravex.retrofitPojos.searchResult;

import com.google.gson.annotations.SerializedName;

public class SearchRequest {
    @SerializedName("user_id")
    String user_id;
    @SerializedName("query")
    String query;
    @SerializedName("save_search")
    String save_search;

    public SearchRequest(String user_id, String query, String save_search) {
        this.user_id = user_id;
        this.query = query;
        this.save_search = save_search;
    }
}
