/*
 * Request body that describes the device: its id, a user value, a resolution and a push token.
 * Gson sends each one under the key given in its SerializedName.
 */
package com.lorravex.retrofitPojos.device;

import com.google.gson.annotations.SerializedName;

public class DeviceRequest {

    @SerializedName("device_id")
    String device_id;

    /**
     * Filled from the second constructor argument and sent as a plain string under its own key.
     */
    @SerializedName("vikatan_user")
    String vikatan_user;

    @SerializedName("resolution")
    String resolution;

    /**
     * The Java name is push_token, but the JSON key is "push_notify_token"; the getter and setter
     * follow the Java name.
     */
    @SerializedName("push_notify_token")
    String push_token;

    /**
     * Arguments map by position: device id, user value, resolution, push token. All four are
     * strings, so a swapped order still compiles.
     */
    public DeviceRequest(String device_id, String vikatan_user, String resolution, String push_token) {
        this.device_id = device_id;
        this.vikatan_user = vikatan_user;
        this.resolution = resolution;
        this.push_token = push_token;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getVikatan_user() {
        return vikatan_user;
    }

    public void setVikatan_user(String vikatan_user) {
        this.vikatan_user = vikatan_user;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getPush_token() {
        return push_token;
    }

    public void setPush_token(String push_token) {
        this.push_token = push_token;
    }
}
