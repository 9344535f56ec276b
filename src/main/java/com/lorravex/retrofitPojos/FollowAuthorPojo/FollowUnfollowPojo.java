/*
 * Binds the "metadata" and "response" keys to private fields, but declares no accessors, so its
 * own methods never expose the parsed values.
 */
package com.lorravex.retrofitPojos.FollowAuthorPojo;

import com.lorravex.retrofitPojos.Metadata;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FollowUnfollowPojo {

    @SerializedName("metadata")
    @Expose
    private Metadata metadata;
    @SerializedName("response")
    @Expose
    private FollowingStatusResponse response;

}
