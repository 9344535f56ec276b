/*
 * Writes six strings taken in constructor order: user_id, article_id, transaction_id, status,
 * amount, message. Since all six parameters are Strings, swapping two still compiles but sends
 * each value under the wrong key. Amount and status go out as text exactly as the caller formats
 * them.
 */
package com.lorravex.retrofitPojos.ipaydcp;

import com.google.gson.annotations.SerializedName;

public class DcpRequest {
    @SerializedName("user_id")
    String user_id;
    @SerializedName("article_id")
    String article_id;
    @SerializedName("transaction_id")
    String transaction_id;
    @SerializedName("status")
    String status;
    @SerializedName("amount")
    String amount;
    @SerializedName("message")
    String message;

    public DcpRequest(String user_id, String article_id, String transaction_id, String status, String amount, String message) {
        this.user_id = user_id;
        this.article_id = article_id;
        this.transaction_id = transaction_id;
        this.status = status;
        this.amount = amount;
        this.message = message;
    }
}
