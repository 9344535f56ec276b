/*
 * Gson model for a reply's "status" and "message" strings. Both are read-only after parsing, and
 * either is null when its key is missing.
 */
package com.lorravex.retrofitPojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Metadata {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
