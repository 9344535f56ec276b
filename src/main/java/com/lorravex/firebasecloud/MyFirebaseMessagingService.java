/*
 * Receives Firebase Cloud Messaging messages. When a message carries a notification payload, it
 * posts a system notification that opens NotificationsListActivity with the message text. Data
 * payload values are read by key and logged. The data map's text is then parsed as JSON, and any
 * failure is only logged. The notification is posted only when NotificationUtils reports that the
 * app is not in the background.
 */
package com.lorravex.firebasecloud;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.lorravex.R;
import com.lorravex.SessionManager.Sharedpreference;
import com.lorravex.Utills.NotificationUtils;
import com.lorravex.activity.NotificationsListActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Random;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();

    private NotificationUtils notificationUtils;

    Sharedpreference myPreference;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e(TAG, "From: " + remoteMessage.getFrom());
        myPreference = new Sharedpreference(getApplicationContext());
         if (remoteMessage == null)
            return;

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.e(TAG, "Notification Body1 : " + remoteMessage.getNotification().getBody());
            // The body goes in as the message and the title second, matching handleNotification's
            // parameter order.
            handleNotification(remoteMessage.getNotification().getBody(),
                    remoteMessage.getNotification().getTitle());
        }

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.e(TAG, "Data Payload: " + remoteMessage.getData().toString());

            // Each value is looked up by key; a key missing from the map gives null.
            String title = remoteMessage.getData().get("title");
            String message = remoteMessage.getData().get("message");
            String timestamp = remoteMessage.getData().get("notification_id");

            try {
                // Parses the map's toString text; a parse failure is caught below and logged, so
                // the method still returns normally.
                JSONObject json = new JSONObject(remoteMessage.getData().toString());

            } catch (Exception e) {
                Log.e(TAG, "Exception: " + e.getMessage());
            }
        }

    }



    private void handleNotification(String message, String title) {

        if (!NotificationUtils.isAppIsInBackground(getApplicationContext())) {
            // app is in foreground, show the push message as a notification
            int min = 1000;
            int max = 9999;
            Random r = new Random();
            // nextInt(8999) yields 0 to 8998, so requestID lies between 1000 and 9998. It serves
            // as both the pending intent's request code and the notification id, so a repeated
            // number replaces the earlier notification.
            int requestID = r.nextInt(max - min) + min;
            NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
            inboxStyle = inboxStyle.addLine(message);
            Intent pushNotification = new Intent(this, NotificationsListActivity.class);
            pushNotification.putExtra("message", message);
            // If NotificationsListActivity is already in the task, the activities above it are
            // cleared rather than another copy being stacked on top.
            pushNotification.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // FLAG_ONE_SHOT lets this pending intent be sent only once.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, requestID, pushNotification, PendingIntent.FLAG_ONE_SHOT);

            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Uri alarmSound = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/raw/notification");
            NotificationCompat.Builder mNotifyBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.mipmap.app_icon)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setStyle(inboxStyle)
                    .setAutoCancel(true)
                    .setSound(alarmSound)
                    .setContentIntent(pendingIntent);

            NotificationManager mNotificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // DEFAULT_SOUND is left out of the defaults, so the custom sound set above is kept
            // while lights and vibration use the system defaults.
            mNotifyBuilder.setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE);

            mNotificationManager.notify(requestID, mNotifyBuilder.build());

        }
    }

}
