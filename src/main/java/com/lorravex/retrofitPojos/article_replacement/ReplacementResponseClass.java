/*
 * Gson model for a replacement reply: a per-day count kept as a string, a message, and a list of
 * ReplacementResultClass entries. The list is null when the "result" key is missing.
 */
package com.lorravex.retrofitPojos.article_replacement;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReplacementResponseClass {

    @SerializedName("perdaycount")
    @Expose
    private String perdaycount;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("result")
    @Expose
    private List<ReplacementResultClass> result;

    public String getPerdaycount() {
        return perdaycount;
    }

    public String getMsg() {
        return msg;
    }

    public List<ReplacementResultClass> getResult() {
        return result;
    }
}
