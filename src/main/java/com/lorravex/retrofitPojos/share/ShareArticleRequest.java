/*
 * Writes article_id, user_id, share_type and share_url. Since all four are Strings, the
 * constructor argument order alone decides which key each value goes under.
 */
package com.lorravex.retrofitPojos.share;

import com.google.gson.annotations.SerializedName;

public class ShareArticleRequest {
    @SerializedName("article_id")
    String article_id;
    @SerializedName("user_id")
    String user_id;
    @SerializedName("share_type")
    String share_type;
    @SerializedName("share_url")
    String share_url;

    public ShareArticleRequest(String article_id, String user_id, String share_type, String share_url) {
        this.article_id = article_id;
        this.user_id = user_id;
        this.share_type = share_type;
        this.share_url = share_url;
    }
}
