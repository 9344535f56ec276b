/*
 * Request body carrying only the user id, written as "user_id".
 */
package com.lorravex.retrofitPojos;

import com.google.gson.annotations.SerializedName;

public class GetRequest {
    @SerializedName("user_id")
    String user_id;

    public GetRequest(String user_id) {
        this.user_id = user_id;
    }
}
