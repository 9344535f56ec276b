/*
 * Writes author_id, user_id, share_type and author_url. Since all four parameters are Strings,
 * passing them out of constructor order still compiles but mislabels the values.
 */
package com.lorravex.retrofitPojos.share;

import com.google.gson.annotations.SerializedName;

public class AuthorShareRequest {
    @SerializedName("author_id")
    String author_id;
    @SerializedName("user_id")
    String user_id;
    @SerializedName("share_type")
    String share_type;
    @SerializedName("author_url")
    String author_url;

    public AuthorShareRequest(String author_id, String user_id, String share_type, String author_url) {
        this.author_id = author_id;
        this.user_id = user_id;
        this.share_type = share_type;
        this.author_url = author_url;
    }
}
