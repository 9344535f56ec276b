/*
 * Builds a two-field request body keyed "user_id" and "mobile", and Gson writes each value under
 * that key. Both values are set once in the constructor, and there are no setters.
 */
package com.lorravex.retrofitPojos.Unlink;

import com.google.gson.annotations.SerializedName;

public class UnLinkRequest {
    @SerializedName("user_id")
    String user_id;
    @SerializedName("mobile")
    String mobile;

    /**
     * Stores both arguments as given, with no check for null or blank values.
     */
    public UnLinkRequest(String user_id,String mobile)
    {
        this.user_id=user_id;
        this.mobile=mobile;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getMobile() {
        return mobile;
    }
}
