package com.lorravex.firebasecloud;

import android.util.Log;

import com.lorravex.SessionManager.Sharedpreference;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

/**
 * Saves each refreshed Firebase instance ID token to shared preferences.
 */
public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = MyFirebaseInstanceIDService.class.getSimpleName();

    private Sharedpreference myPreference;

    /**
     * Called when the InstanceID token is generated or updated.
     */
    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();

        // Get updated InstanceID token.
        myPreference = new Sharedpreference(getApplicationContext());
        // myPreference must be set before storeRegIdInPref uses it, hence its creation above.
        // getToken can return null, which is passed on unchanged.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        // Saving reg id to shared preferences
        storeRegIdInPref(refreshedToken);

        sendRegistrationToServer(refreshedToken);

    }

    /**
     * Only logs that a new token arrived; nothing is sent anywhere.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(String token) {
        Log.e(TAG, "sendRegistrationToServer: token refreshed");
    }

    private void storeRegIdInPref(String token) {
        myPreference.setNotifyToken(token);
    }
}
