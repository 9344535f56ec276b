/*
 * Writes name, mobile and user_id, taken by the constructor in that order, which differs from the
 * JSON order other requests use.
 */
package com.lorravex.retrofitPojos.register;

import com.google.gson.annotations.SerializedName;

public class RegisterOTPRequest {
    @SerializedName("name")
    String name;
    @SerializedName("mobile")
    String mobile;
    @SerializedName("user_id")
    String user_id;

    public RegisterOTPRequest(String name, String mobile, String user_id) {
        this.name = name;
        this.mobile = mobile;
        this.user_id = user_id;
    }
}
