/*
 * Maps one transaction entry: date_time, transaction_id, amount and gateway as strings, plus two
 * nested objects under the article and article_bundle keys. Both nested objects are parsed into
 * the same Article type, which keeps only a title.
 */
package com.lorravex.retrofitPojos.transactionlog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransactionLogResponse {

    /**
     * date_time arrives as plain text and is not parsed into a date.
     */
    @SerializedName("date_time")
    @Expose
    private String dateTime;
    @SerializedName("transaction_id")
    @Expose
    private String transactionId;
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("gateway")
    @Expose
    private String gateway;
    /**
     * Null when the article key is absent; a caller must check this and articleBundle before
     * reading a title.
     */
    @SerializedName("article")
    @Expose
    private Article article;
    @SerializedName("article_bundle")
    @Expose
    private Article articleBundle;

    public String getDateTime() {
        return dateTime;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getAmount() {
        return amount;
    }

    public String getGateway() {
        return gateway;
    }

    public Article getArticle() {
        return article;
    }

    public Article getArticleBundle() {
        return articleBundle;
    }
}
