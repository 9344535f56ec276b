/*
 * Reads a reply with status and response_message strings. Gson ignores any other key, and a
 * missing key leaves its getter returning null.
 */
package com.lorravex.retrofitPojos.bookmark;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BookmarkResponseClass {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("response_message")
    @Expose
    private String response_message;

    public String getStatus() {
        return status;
    }

    public String getResponse_message() {
        return response_message;
    }
}
