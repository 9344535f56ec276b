/*
 * Writes user_id and gender_id, in the same order as the constructor takes them.
 */
package com.lorravex.retrofitPojos.gender;

import com.google.gson.annotations.SerializedName;

public class GenderPostRequest {
    @SerializedName("user_id")
    String user_id;
    @SerializedName("gender_id")
    String gender_id;

    public GenderPostRequest(String user_id, String gender_id) {
        this.user_id = user_id;
        this.gender_id = gender_id;
    }
}
