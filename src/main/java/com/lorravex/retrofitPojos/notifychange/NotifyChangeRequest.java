/*
 * Builds a request body that pairs a user id with a numeric notify status. The annotations
 * serialize them under the snake_case keys "user_id" and "notify_status".
 */
package com.lorravex.retrofitPojos.notifychange;

import com.google.gson.annotations.SerializedName;

public class NotifyChangeRequest {

    public NotifyChangeRequest(String user_id, int notify_status) {
        this.user_id = user_id;
        this.notify_status = notify_status;
    }

    @SerializedName("user_id")
    String user_id;

    /**
     * This is a primitive int, so it can never be null. If the object is parsed from JSON that
     * lacks the key, the value stays 0.
     */
    @SerializedName("notify_status")
    int notify_status;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getNotify_status() {
        return notify_status;
    }

    public void setNotify_status(int notify_status) {
        this.notify_status = notify_status;
    }
}
