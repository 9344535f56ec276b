/*
 * Holds one user id fixed at construction with no setter. Gson would write it under the field name
 * "userid".
 */
package com.lorravex.retrofitPojos.notifications;

public class NotificationsRequest {

    private String userid;

    public NotificationsRequest(String userid) {
        this.userid = userid;
    }

    public String getUserid() {
        return userid;
    }
}
