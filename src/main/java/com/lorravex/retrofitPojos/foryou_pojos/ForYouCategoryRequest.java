/*
 * Writes a JSON object whose single key, category_id, is set by the constructor.
 */
package com.lorravex.retrofitPojos.foryou_pojos;

import com.google.gson.annotations.SerializedName;

public class ForYouCategoryRequest {
    @SerializedName("category_id")
    String category_id;

    public ForYouCategoryRequest(String category_id) {
        this.category_id = category_id;
    }
}
