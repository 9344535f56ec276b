/*
 * Gson model holding a single status string read from the "status" key.
 */
package com.lorravex.retrofitPojos.FollowAuthorPojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FollowingStatusResponse {

    @SerializedName("status")
    @Expose
    private String status;

    public String getStatus() {
        return status;
    }
}
