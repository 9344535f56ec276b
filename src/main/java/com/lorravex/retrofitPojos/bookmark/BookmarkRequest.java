/*
 * Outgoing body that Gson writes as a JSON object with article_id and user_id, both fixed once by
 * the constructor.
 */
package com.lorravex.retrofitPojos.bookmark;

import com.google.gson.annotations.SerializedName;

public class BookmarkRequest {
    @SerializedName("article_id")
    String article_id;
    @SerializedName("user_id")
    String user_id;

    public BookmarkRequest(String article_id, String user_id) {
        this.article_id = article_id;
        this.user_id = user_id;
    }
}
