/*
 * Wraps the result array of a search reply as a list of SearchResult, in server order.
 */
package com.lorravex.retrofitPojos.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchResponseClass {

    @SerializedName("result")
    @Expose
    private List<SearchResult> result;

    public List<SearchResult> getResult() {
        return result;
    }
}
