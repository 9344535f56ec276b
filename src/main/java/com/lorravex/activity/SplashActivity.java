/*
 * Runs the launch screen. On start it asks for fine-location permission, waits three seconds,
 * sends a "Splash" beat, and then either registers the device with the server or routes from the
 * status stored in preferences, depending on connectivity. onCreate records the screen size,
 * starts the analytics sync service, and notes whether the launch came from a push notification or
 * a deep link. Those two flags pick the target screen in afterResponse. The server reply is
 * decrypted into a device object, and its user id, token, wallet, device id and status are saved
 * to Sharedpreference before navigating. Every branch of showToast and afterResponse finishes this
 * activity.
 */
package com.lorravex.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Display;

import com.lorravex.R;
import com.lorravex.SessionManager.Sharedpreference;
import com.lorravex.Utills.CheckNetwork;
import com.lorravex.Utills.DecryptionAlgorithm;
import com.lorravex.Utills.GsonCall;
import com.lorravex.applications.VikatanApplication;
import com.lorravex.retrofitPojos.CommonPojoForDecryption;
import com.lorravex.retrofitPojos.Metadata;
import com.lorravex.retrofitPojos.device.DevicePojoClass;
import com.lorravex.retrofitPojos.device.DeviceRequest;
import com.lorravex.retrofitPojos.device.DeviceResponseClass;
import com.lorravex.retrofitoperation.AppClient;
import com.lorravex.retrofitoperation.AppInterface;
import com.lorravex.service.LorravexAnalyticsSyncService;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.lotame.android.CrowdControl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Response;

@SuppressWarnings("deprecation")
public class SplashActivity extends BaseActivity implements CheckNetwork.ConnectivityReceiverListener {

    private static final String TAG = SplashActivity.class.getSimpleName();
    /**
     * Delay in milliseconds before checkConnection runs. It is used both after onStart and after
     * returning from the app settings screen.
     */
    private final int SPLASH_DISPLAY_LENGTH = 3000;
    /**
     * Key in the default shared preferences. It is set to true only when the server status is "1"
     * and the onboarding screen is opened.
     */
    final String splashScreenPref = "SplashScreenShown";
    private Metadata deviceMetadata;
    private DeviceResponseClass deviceResponse;
    private DevicePojoClass devicePojoClass;
    private boolean sentToSettings = false;
    private static final int REQUEST_PERMISSION_SETTING = 101;
    /**
     * Request code sent with the location permission request and matched in
     * onRequestPermissionsResult.
     */
    final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    private int width;
    private int height;
    SharedPreferences mPrefs;
    Boolean splashScreenShown;
    private Sharedpreference myPreference;
    private String deviceid;
    private String push_token;
    private String resolutions;
    /**
     * Client id passed to both CrowdControl instances created in onCreate.
     */
    private final static int CLIENT_ID = 10932;
    /**
     * Upper bound on how long getAudienceInfo waits for the audience JSON.
     */
    private final static int TIMEOUT_MILLIS = 5000;
    /**
     * Two CrowdControl clients, one over HTTP and one over HTTPS. Only the HTTPS one is used for
     * sessions, segments and audience lookups in this class.
     */
    private CrowdControl ccHttp;
    private CrowdControl ccHttps;
    /**
     * Set in onCreate when the launch extras carry push-message keys. In afterResponse it takes
     * priority over both deep-link and status routing.
     */
    boolean isFromFirebaseNotification = false;
    String title = "", message = "";
    /**
     * Taken from the "id" and "source" query parameters of the launch intent's data URI, and
     * forwarded to DeeplinkActivity.
     */
    String param1, source;
    boolean isDeeplinking = false;
    /**
     * Holds the delayed check posted in onStart so that onStop can cancel it. The delayed
     * runnables in onActivityResult and showToast use their own Handlers and are not cancelled
     * there.
     */
    private final Handler splashHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);
        VikatanApplication.getInstance().trackScreenView("Splash", "Direct");
        ccHttp = new CrowdControl(getApplicationContext(), CLIENT_ID);
        ccHttps = new CrowdControl(getApplicationContext(), CLIENT_ID, CrowdControl.Protocol.HTTPS);
        myPreference = new Sharedpreference(this);
        mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        splashScreenShown = mPrefs.getBoolean(splashScreenPref, false);
        // Screen size in pixels is kept in width and height. It is later sent with the beat and as
        // the resolution string, e.g. 1080x1920.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width = size.x;
        height = size.y;
        System.out.println("Screen Resolution " + Integer.toString(width) + "x" + Integer.toString(height));
        startService(new Intent(this, LorravexAnalyticsSyncService.class));

        // Any one of these message-metadata keys marks the launch as coming from a notification.
        // title ends up holding the value of the last matching key in the Bundle's iteration
        // order.
        if (getIntent().getExtras() != null) {
            for (String key : getIntent().getExtras().keySet()) {
                if (key.equalsIgnoreCase("google.sent_time") || key.equalsIgnoreCase("from") || key.equalsIgnoreCase("google.message_id") || key.equalsIgnoreCase("collapse_key")) {
                    title = getIntent().getExtras().getString(key);
                    isFromFirebaseNotification = true;
                }
            }
        }

        // The listener runs asynchronously, tied to this activity. It sets isDeeplinking from the
        // launch intent's data URI whether or not a dynamic link was resolved, so any intent with
        // a data URI counts.
        FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent()).addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
            @Override
            public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {

                // Get deep link from result (may be null if no link is found)
                Uri deepLink = null;
                if (pendingDynamicLinkData != null) {
                    deepLink = pendingDynamicLinkData.getLink();
                }
                Intent intent = getIntent();
                // For a URI ending in ?id=123&source=share, param1 becomes "123" and source
                // becomes "share". A missing parameter gives null.
                if (intent.getData() != null) {
                    Uri myUrl = intent.getData();
                    param1 = myUrl.getQueryParameter("id");
                    source = myUrl.getQueryParameter("source");
                    System.out.println("Param1" + param1);
                    isDeeplinking = true;


                }
            }
        })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.w(TAG, "getDynamicLink:onFailure", e);
                    }
                });

    }

    /**
     * Adds the "Android AppOpen" segment, then sends it asynchronously only if the client reports
     * it is initialized; the segment is added either way. It is called after a successful device
     * registration.
     */
    public void collectAndSendSomethingInteresting() throws IOException {

        ccHttps.add("seg", "Android AppOpen");
        if (ccHttps.isInitialized()) {
            System.out.println("Android AppOpen");
            ccHttps.bcpAsync();

        }
    }

    /**
     * Returns the audience JSON from the HTTPS client, waiting at most TIMEOUT_MILLIS (5000 ms).
     */
    public String getAudienceInfo() throws IOException {

        return ccHttps.getAudienceJSON(TIMEOUT_MILLIS,TimeUnit.MILLISECONDS);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On return from the app settings screen, permission is checked again. If it is now
        // granted, the three-second splash wait repeats before checking the connection. If not,
        // checkAndRequestPermissions raises the system request again.
        if (requestCode == REQUEST_PERMISSION_SETTING) {
            if (checkAndRequestPermissions()) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkConnection();
                    }
                }, SPLASH_DISPLAY_LENGTH);
            }
        }
    }


    /**
     * Sends the "Splash" beat with device, user, screen and GPS values; gpsTracker comes from
     * BaseActivity. showToast then chooses the path from the connectivity result.
     */
    private void checkConnection() {
        boolean isConnected = CheckNetwork.isConnected();
        VikatanApplication.getVikatanBeatAll("1", VikatanApplication.online, myPreference.getDeviceId(), VikatanApplication.IPaddress, VikatanApplication.devicename, myPreference.getUserId(), "android", VikatanApplication.versionname, String.valueOf(width), String.valueOf(height), VikatanApplication.appname, String.valueOf(VikatanApplication.versionCode), VikatanApplication.mobiledata, "Splash", String.valueOf(gpsTracker.getLatitude()), String.valueOf(gpsTracker.getLongitude()), "", "", "", "", "", "1", "", "Direct");
        showToast(isConnected);
    }

    /**
     * Routes on connectivity. Online registers the device through getPersonDetails. Offline falls
     * back on the stored status: "2" opens MainActivity, an empty status shows a snackbar and
     * finishes after two seconds, and any other value opens RegistrationActivity. It also serves
     * as the fallback after a network failure or a decryption error.
     */
    private void showToast(boolean isConnected) {
        if (isConnected) {
            getPersonDetails();
        } else {

            if (myPreference.getstatus().equalsIgnoreCase("2")) {

                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                // NEW_TASK with CLEAR_TASK clears the existing task, so back does not return to
                // the splash.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.righttoleft, R.anim.slide_out_left);
                myPreference.setDialogStatus("");
                finish();

            } else if (myPreference.getstatus().equalsIgnoreCase("")) {  // Default Status

                bottomSnackbar();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();

                    }
                }, 2000);
            } else {
                Intent intent = new Intent(SplashActivity.this, RegistrationActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.righttoleft, R.anim.slide_out_left);
                finish();
            }
        }
    }

    /**
     * Builds a DeviceRequest from ANDROID_ID, the literal "0", the "WxH" resolution and the
     * Firebase token, which may be null if none has been issued yet. It posts the request with
     * JSON and device_id headers and handles the reply asynchronously.
     */
    private void getPersonDetails() {
        deviceid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        push_token = FirebaseInstanceId.getInstance().getToken();
        resolutions = Integer.toString(width) + "x" + Integer.toString(height);
        System.out.println("Push Token received :" + (push_token != null));
        final DeviceRequest req11 = new DeviceRequest(deviceid, "0", resolutions, push_token);
        Map<String, String> headers = new HashMap<>();
        headers.put("api-key", "YOUR_API_KEY");
        headers.put("Content-Type", "application/json");
        headers.put("device_id", deviceid);
        Call<CommonPojoForDecryption> getJSON = AppClient.getClient().create(AppInterface.class).DeviceInformation(headers, req11);
        System.out.println("Device Request : " + new Gson().toJson(req11));
        getJSON.enqueue(new retrofit2.Callback<CommonPojoForDecryption>() {
            @Override
            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                CommonPojoForDecryption obj = new CommonPojoForDecryption();
                // With a null body this callback does nothing further.
                if (response.body() != null) {
                    CommonPojoForDecryption resobj = response.body();
                    Log.d("SplashScreen", new Gson().toJson(response.body()));

                    try {
                        // Decrypt the response text and parse it into DevicePojoClass
                        devicePojoClass = GsonCall.getGsonInstance().fromJson(DecryptionAlgorithm.decryptResponse(resobj.getResponse()), DevicePojoClass.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast(false);
                        return;
                    }
                    // If decryption or parsing threw above, the stored-status routing has
                    // already run and this callback returned.
                    deviceResponse = devicePojoClass.getResponse();
                    deviceMetadata = devicePojoClass.getMetadata();
                    System.out.println("Responses received :" + (deviceResponse != null));

                    System.out.println("success :" + deviceMetadata.getMessage());
                    // Navigation happens only when the metadata message equals "success". Any
                    // other message ends the callback without routing.
                    if (deviceMetadata.getMessage().equals("success")) {
                        System.out.println("Token received : " + (deviceResponse.getToken() != null));
                        System.out.println("Wallet : " + new Gson().toJson(deviceResponse.getWallet()));
                        System.out.println("User_id : " + new Gson().toJson(deviceResponse.getUser_id()));
                        System.out.println("Device_id : " + deviceid);


                        // Each value passes through String.valueOf, so a null user id, token,
                        // wallet or status is stored as the text "null".
                        afterResponse(String.valueOf(deviceResponse.getUser_id()), String.valueOf(deviceResponse.getToken()), String.valueOf(deviceResponse.getWallet()), deviceid, String.valueOf(deviceResponse.getStatus()));

                        try {
                            // Segment reporting runs after navigation has already started. An
                            // IOException is only logged.
                            collectAndSendSomethingInteresting();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
                // A transport failure routes exactly as if offline, using the stored status.
                showToast(false);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The analytics session is started each time the activity becomes visible, before the
        // permission check.
        ccHttps.startSession();
        // Without the permission, the system request is shown instead, and checkConnection then
        // runs from onRequestPermissionsResult with no splash delay.
        if (checkAndRequestPermissions()) {
            splashHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkConnection();
                }
            }, SPLASH_DISPLAY_LENGTH);
        }
    }

    /**
     * Saves the credentials first so the next screen can read them, then routes in this order: a
     * notification launch goes to NotificationsListActivity, a deep link with status "2" goes to
     * DeeplinkActivity, status "1" goes to SplashNextActivity, and anything else goes to
     * MainActivity. For example, status "1" with a deep link opens onboarding, because the
     * deep-link branch requires "2".
     */
    private void afterResponse(String user_id, String token, String wallet, String device_id, String status) {
        storeInSharedPreference(user_id, token, wallet, device_id, status, true);
        System.out.println("Status :" + status);
        if(isFromFirebaseNotification){
            Intent intent = new Intent(SplashActivity.this, NotificationsListActivity.class);
            intent.putExtra("notify_status",myPreference.getNotifyStatus());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
        else if(isDeeplinking && status.equalsIgnoreCase("2")){
            // Unlike the other branches, this intent sets no task flags.
            Intent deeplinkintent = new Intent(SplashActivity.this,DeeplinkActivity.class);
            deeplinkintent.putExtra("articleid",param1);
            deeplinkintent.putExtra("source",source);
            startActivity(deeplinkintent);
            overridePendingTransition(R.anim.righttoleft, R.anim.slide_out_left);
            finish();

        }
        else if (status.equalsIgnoreCase("1")) {
            Intent intent = new Intent(SplashActivity.this, SplashNextActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.righttoleft, R.anim.slide_out_left);
            SharedPreferences.Editor editor = mPrefs.edit();
            // commit writes synchronously, so the flag is stored before finish.
            editor.putBoolean(splashScreenPref, true);
            editor.commit();
            finish();

        } else {
            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.righttoleft, R.anim.slide_out_left);
            finish();
        }
    }

    /**
     * Overwrites the stored user id, token, wallet amount, device id and status with the values
     * just received.
     */
    private void storeInSharedPreference(String user_id, String token, String wallet, String device_id, String status, boolean fromRegistrationPage) {
        myPreference.setUserId(user_id);
        myPreference.setToken(token);
        myPreference.setWalletAmount(wallet);
        myPreference.setDeviceId(device_id);
        myPreference.setstatus(status);
    }

    /**
     * Checks only ACCESS_FINE_LOCATION. It returns true when granted. Otherwise it requests the
     * permission and returns false, so callers skip their delayed check and wait for the callback.
     */
    private boolean checkAndRequestPermissions() {
        int phoneLocPermission = ContextCompat.checkSelfPermission(SplashActivity.this, android.Manifest.permission.ACCESS_FINE_LOCATION);
        List<String> listPermissionNeeded = new ArrayList<>();

        if (phoneLocPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionNeeded.add(android.Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (!listPermissionNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(SplashActivity.this, listPermissionNeeded.toArray(new String[listPermissionNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        Log.d(TAG, "Permission callback called-------");
        switch (requestCode) {
            case REQUEST_ID_MULTIPLE_PERMISSIONS: {
                // The map is pre-filled with GRANTED and then overwritten with the actual results.
                // Both the granted and denied outcomes call checkConnection, so a denial does not
                // block launch. An empty grantResults, as when the request is interrupted, calls
                // nothing.
                Map<String, Integer> perms = new HashMap<>();
                perms.put(android.Manifest.permission.ACCESS_FINE_LOCATION, PackageManager.PERMISSION_GRANTED);
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);
                    if (perms.get(android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        Log.d(TAG, "sms & location services permission granted");

                        checkConnection();

                    } else {
                        Log.d(TAG, "Some permissions are not granted ask again ");

                        checkConnection();
                    }
                }
            }
        }
    }

    /**
     * The same listener handles both OK and Cancel, so it must check the button argument to tell
     * them apart.
     */
    private void showDialogOK(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(SplashActivity.this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", okListener)
                .create()
                .show();
    }

    /**
     * Shows a dialog that cannot be cancelled. Yes sets sentToSettings and opens the app details
     * settings for package com.lorravex; Cancel closes this activity.
     */
    private void explain(String msg) {
        final android.support.v7.app.AlertDialog.Builder dialog = new android.support.v7.app.AlertDialog.Builder(this);
        dialog.setCancelable(false);
        dialog    .setMessage(msg)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                        sentToSettings = true;
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:com.lorravex"));
                        startActivity(intent);

                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface paramDialogInterface, int paramInt) {

                        finish();

                    }
                });
        dialog.show();
    }

    /**
     * A connectivity change routes immediately, with no splash delay.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showToast(isConnected);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels the pending onStart check so it does not fire while the activity is stopped.
        // onStart posts it again when the activity returns.
        splashHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
