/*
 * Request body pairing a user id with an age group id, written as "user_id" and "age_group_id".
 */
package com.lorravex.retrofitPojos.age;

import com.google.gson.annotations.SerializedName;

public class AgePostRequest {
    @SerializedName("user_id")
    String user_id;
    @SerializedName("age_group_id")
    String age_group_id;

    public AgePostRequest(String user_id, String age_group_id) {
        this.user_id = user_id;
        this.age_group_id = age_group_id;
    }
}
