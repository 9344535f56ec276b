/*
 * Writes a JSON object with article_id, user_id and type, all set by the constructor in that
 * order. Under Gson's default settings a null argument drops its key from the output.
 */
package com.lorravex.retrofitPojos.bundle_subscribe;

import com.google.gson.annotations.SerializedName;

public class BundleSubscribeRequest {
    @SerializedName("article_id")
    String article_id;
    @SerializedName("user_id")
    String user_id;
    @SerializedName("type")
    String type;

    public BundleSubscribeRequest(String article_id, String user_id, String type) {
        this.article_id = article_id;
        this.user_id = user_id;
        this.type = type;
    }
}
