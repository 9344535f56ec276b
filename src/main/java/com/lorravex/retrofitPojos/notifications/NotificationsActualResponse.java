/*
 * Maps a notification-list reply. The "response" array lands in notificationHeaderPojos, and with
 * only getters present, Gson is the only thing that sets these fields.
 */
package com.lorravex.retrofitPojos.notifications;

import com.lorravex.retrofitPojos.Metadata;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationsActualResponse {

    @SerializedName("metadata")
    Metadata metadata;
    @SerializedName("response")
    List<NotificationsListPojo>notificationHeaderPojos;


    public Metadata getMetadata() {
        return metadata;
    }

    public List<NotificationsListPojo> getNotificationHeaderPojos() {
        return notificationHeaderPojos;
    }
}
