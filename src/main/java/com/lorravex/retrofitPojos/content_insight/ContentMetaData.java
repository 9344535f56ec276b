/*
 * Status block of the content-insight reply, with read-only "status" and "messgae" strings.
 */
package com.lorravex.retrofitPojos.content_insight;

import com.google.gson.annotations.SerializedName;

public class ContentMetaData {

    @SerializedName("status")
    String status;

    /**
     * Bound to the key exactly as spelled, "messgae"; any other key leaves this null.
     */
    @SerializedName("messgae")
    String messgae;

    public String getStatus() {
        return status;
    }

    public String getMessgae() {
        return messgae;
    }
}
