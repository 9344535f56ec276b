/*
 * Keeps only a title string. TransactionLogResponse uses it for both its article and its bundle
 * entries.
 */
package com.lorravex.retrofitPojos.transactionlog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Article {

    @SerializedName("title")
    @Expose
    private String title;

    public String getTitle() {
        return title;
    }
}
