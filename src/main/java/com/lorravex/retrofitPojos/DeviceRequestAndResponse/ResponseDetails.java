/*
 * Read-only holder for four strings from the JSON keys user_id, token, wallet and vikatan_user; a
 * key missing from the reply leaves its getter returning null.
 */
package com.lorravex.retrofitPojos.DeviceRequestAndResponse;

import com.google.gson.annotations.SerializedName;

public class ResponseDetails {
    @SerializedName("user_id")
    String user_id;
    @SerializedName("token")
    String token;
    @SerializedName("wallet")
    String wallet;
    @SerializedName("vikatan_user")
    String vikatan_user;

    public String getUser_id() {
        return user_id;
    }

    public String getToken() {
        return token;
    }

    public String getWallet() {
        return wallet;
    }

    public String getVikatan_user() {
        return vikatan_user;
    }


}
