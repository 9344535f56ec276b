/*
 * Writes a JSON object with the single key mobile.
 */
package com.lorravex.retrofitPojos.mobilecheck;

import com.google.gson.annotations.SerializedName;

public class MobileRequest {
    @SerializedName("mobile")
    String mobile;

    public MobileRequest(String mobile) {
        this.mobile = mobile;
    }
}
