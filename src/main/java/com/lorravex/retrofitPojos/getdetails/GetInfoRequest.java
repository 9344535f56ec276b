/*
 * Writes one JSON key, user_id, set by the constructor.
 */
package com.lorravex.retrofitPojos.getdetails;

import com.google.gson.annotations.SerializedName;

public class GetInfoRequest {
    @SerializedName("user_id")
    String user_id;

    public GetInfoRequest(String user_id) {
        this.user_id = user_id;
    }
}
