package com.lorravex.retrofitPojos.register;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Maps a user record returned after registration, with sixteen string fields. These include
 * identity keys, token, mobile, wallet, profile picture, the fb_id and google_id values, and an
 * online flag. The status and msg keys report the outcome. Every value, including times and flags,
 * stays as raw text with a getter and no setter, and any key the reply omits reads as null.
 */
public class RegisterOTPResponseClass {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * device_id becomes deviceId; the other snake_case keys map to camel-case fields the same way.
     */
    @SerializedName("device_id")
    @Expose
    private String deviceId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    /**
     * Wallet is text, so a caller doing arithmetic must parse it and handle a null or non-numeric
     * value.
     */
    @SerializedName("wallet")
    @Expose
    private String wallet;
    @SerializedName("profile_pic")
    @Expose
    private String profilePic;
    /**
     * Both ids are separate strings and are null when the reply leaves them out.
     */
    @SerializedName("fb_id")
    @Expose
    private String fbId;
    @SerializedName("google_id")
    @Expose
    private String googleId;
    @SerializedName("vikatan_user")
    @Expose
    private String vikatanUser;
    /**
     * is_online, current_time and created_date are not converted to boolean or date types.
     */
    @SerializedName("is_online")
    @Expose
    private String isOnline;
    @SerializedName("current_time")
    @Expose
    private String currentTime;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("created_date")
    @Expose
    private String createdDate;
    /**
     * msg arrives alongside status, so a caller can show the message whatever the status string
     * says.
     */
    @SerializedName("msg")
    @Expose
    private String msg;

    public String getId() {
        return id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getToken() {
        return token;
    }

    public String getMobile() {
        return mobile;
    }

    public String getWallet() {
        return wallet;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public String getFbId() {
        return fbId;
    }

    public String getGoogleId() {
        return googleId;
    }

    public String getVikatanUser() {
        return vikatanUser;
    }

    public String getIsOnline() {
        return isOnline;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public String getStatus() {
        return status;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getMsg() {
        return msg;
    }
}
