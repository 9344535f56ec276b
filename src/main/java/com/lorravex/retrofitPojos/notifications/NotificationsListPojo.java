package com.lorravex.retrofitPojos.notifications;

public class NotificationsListPojo {
}
