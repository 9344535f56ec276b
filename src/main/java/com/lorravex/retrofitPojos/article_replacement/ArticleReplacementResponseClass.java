/*
 * Gson model holding only a reply's "response_message" string, read-only after parsing.
 */
package com.lorravex.retrofitPojos.article_replacement;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ArticleReplacementResponseClass {

    @SerializedName("response_message")
    @Expose
    private String responseMessage;

    public String getResponseMessage() {
        return responseMessage;
    }
}
