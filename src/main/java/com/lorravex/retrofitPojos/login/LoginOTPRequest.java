/*
 * Writes user_id and mobile, in constructor order.
 */
package com.lorravex.retrofitPojos.login;

import com.google.gson.annotations.SerializedName;

public class LoginOTPRequest {
    @SerializedName("user_id")
    String user_id;
    @SerializedName("mobile")
    String mobile;

    public LoginOTPRequest(String user_id, String mobile) {
        this.user_id = user_id;
        this.mobile = mobile;
    }
}
