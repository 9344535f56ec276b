/*
 * Maps one search hit to its title and a list of LatestCategory. That is the same category element
 * Result uses, so each category keeps only an id and a name.
 */
package com.lorravex.retrofitPojos.search;

import com.lorravex.retrofitPojos.latest.LatestCategory;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchResult {

    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Null if category is absent, empty if the array is empty.
     */
    @SerializedName("category")
    @Expose
    private List<LatestCategory> category;

    public String getTitle() {
        return title;
    }

    public List<LatestCategory> getCategory() {
        return category;
    }
}
