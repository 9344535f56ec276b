/*
 * Request body with a user id and the article variety ids as one string, written under "user_id"
 * and "article_variety_ids".
 */
package com.lorravex.retrofitPojos.articlevariety;

import com.google.gson.annotations.SerializedName;

public class ArticleVarietyPostRequest {
    @SerializedName("user_id")
    String user_id;
    @SerializedName("article_variety_ids")
    String article_variety_ids;

    public ArticleVarietyPostRequest(String user_id, String article_variety_ids) {
        this.user_id = user_id;
        this.article_variety_ids = article_variety_ids;
    }
}
