/*
 * Writes a JSON object with user_id as its only key.
 */
package com.lorravex.retrofitPojos.myarticle;

import com.google.gson.annotations.SerializedName;

public class MyArticleRequest {
    @SerializedName("user_id")
    String user_id;

    public MyArticleRequest(String user_id) {
        this.user_id = user_id;
    }
}
