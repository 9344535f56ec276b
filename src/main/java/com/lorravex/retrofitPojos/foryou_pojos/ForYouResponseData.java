/*
 * Parses one group from a reply. The category_name key fills categoryName, and the result array
 * becomes Result items in the order the server lists them.
 */
package com.lorravex.retrofitPojos.foryou_pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ForYouResponseData {

    @SerializedName("category_name")
    @Expose
    private String categoryName;
    /**
     * Null if the result key is missing; an empty JSON array gives an empty list.
     */
    @SerializedName("result")
    @Expose
    private List<Result> result;

    public String getCategoryName() {
        return categoryName;
    }

    public List<Result> getResult() {
        return result;
    }
}
