/*
 * Writes article_id and user_id, both set once through the constructor.
 */
package com.lorravex.retrofitPojos.subscribe;

import com.google.gson.annotations.SerializedName;

public class SubscribeRequest {
    @SerializedName("article_id")
    String article_id;
    @SerializedName("user_id")
    String user_id;

    public SubscribeRequest(String article_id, String user_id) {
        this.article_id = article_id;
        this.user_id = user_id;
    }
}
