/*
 * Reads a reply carrying user_id, token, wallet and status, all kept as strings with getters and
 * no setters. The wallet value comes back as text, so arithmetic on it needs parsing by the
 * caller.
 */
package com.lorravex.retrofitPojos.device;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceResponseClass {

    @SerializedName("user_id")
    @Expose
    private String user_id;
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("wallet")
    @Expose
    private String wallet;
    @SerializedName("status")
    @Expose
    private String status;

    public String getUser_id() {
        return user_id;
    }

    public String getToken() {
        return token;
    }

    public String getWallet() {
        return wallet;
    }

    public String getStatus() {
        return status;
    }
}
