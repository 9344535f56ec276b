package com.lorravex.retrofitPojos.seperatearticle;

import com.google.gson.annotations.SerializedName;

/**
 * Writes user_id, article_id and rating. The rating travels as a string, so the caller formats the
 * number before construction.
 */
public class ArticleRatingRequest {
    @SerializedName("user_id")
    String user_id;
    @SerializedName("article_id")
    String article_id;
    @SerializedName("rating")
    String rating;

    public ArticleRatingRequest(String user_id, String article_id, String rating) {
        this.user_id = user_id;
        this.article_id = article_id;
        this.rating = rating;
    }
}
