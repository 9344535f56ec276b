/*
 * Writes notification_id and user_id. Unlike most requests here, the constructor takes the user id
 * second.
 */
package com.lorravex.retrofitPojos.notifyread;

import com.google.gson.annotations.SerializedName;

public class NotifyReadRequest {
    @SerializedName("notification_id")
    String notification_id;
    @SerializedName("user_id")
    String user_id;

    public NotifyReadRequest(String notification_id, String user_id) {
        this.notification_id = notification_id;
        this.user_id = user_id;
    }
}
