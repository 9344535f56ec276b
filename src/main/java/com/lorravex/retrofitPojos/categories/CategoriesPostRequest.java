/*
 * Writes user_id and category_ids. Several ids have to be packed into that single string by the
 * caller before construction.
 */
package com.lorravex.retrofitPojos.categories;

import com.google.gson.annotations.SerializedName;

public class CategoriesPostRequest {
    @SerializedName("user_id")
    String user_id;
    @SerializedName("category_ids")
    String category_ids;

    public CategoriesPostRequest(String user_id, String category_ids) {
        this.user_id = user_id;
        this.category_ids = category_ids;
    }
}
