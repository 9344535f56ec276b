/*
 * Request body naming a user and an author; Gson writes the two fields as "user_id" and
 * "author_id".
 */
package com.lorravex.retrofitPojos.FollowAuthorPojo;

import com.google.gson.annotations.SerializedName;

public class FollowUnfollowRequest {
    @SerializedName("user_id")
    String user_id;
    @SerializedName("author_id")
    String author_id;

    public FollowUnfollowRequest(String user_id, String author_id) {
        this.user_id = user_id;
        this.author_id = author_id;
    }
}
