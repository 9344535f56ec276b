/*
 * Reads only a status string from the reply.
 */
package com.lorravex.retrofitPojos.notifychange;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotifyChangeResponse {

    @SerializedName("status")
    @Expose
    private String status;

    public String getStatus() {
        return status;
    }
}
