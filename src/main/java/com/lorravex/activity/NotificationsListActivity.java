/*
 * Shows the user's notification list and a switch that turns notifications on or off on the
 * server. onCreate styles the toolbar, reads the credentials from Sharedpreference, sets up the
 * RecyclerView and sets the switch's initial state before attaching its listener. onResume reloads
 * the list through webserviceCall on every return to the foreground. Toggling the switch posts a
 * NotifyChangeRequest through callNotificationRequest, which stores the status the server returns
 * in the preferences. That stored status decides the switch state the next time the screen is
 * created.
 */
package com.lorravex.activity;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import com.lorravex.R;
import com.lorravex.SessionManager.Sharedpreference;
import com.lorravex.Utills.CheckNetwork;
import com.lorravex.Utills.DecryptionAlgorithm;
import com.lorravex.Utills.GsonCall;
import com.lorravex.adapter.NotificationsListAdapter;
import com.lorravex.applications.VikatanApplication;
import com.lorravex.retrofitPojos.CommonPojoForDecryption;
import com.lorravex.retrofitPojos.Metadata;
import com.lorravex.retrofitPojos.notifications.NotificationsActualResponse;
import com.lorravex.retrofitPojos.notifications.NotificationsListPojo;
import com.lorravex.retrofitPojos.notifications.NotificationsRequest;
import com.lorravex.retrofitPojos.notifychange.NotifyChangePojoClass;
import com.lorravex.retrofitPojos.notifychange.NotifyChangeRequest;
import com.lorravex.retrofitPojos.notifychange.NotifyChangeResponse;
import com.lorravex.retrofitoperation.AppClient;
import com.lorravex.retrofitoperation.AppInterface;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationsListActivity extends BaseActivity {

    private TextView notification_tooltext;
    String token_str, str_deviceid, userid_str;
    Toolbar toolbar;
    TextView notify_first_textview, notify_second_textview;
    Switch switchButton;
    private Sharedpreference myPreference;
    private RecyclerView notification_list;
    /**
     * The "notify_status" intent extra. It is used only when no status has been stored in
     * preferences yet.
     */
    String status;
    /**
     * String form of the status from the last successful change reply.
     */
    String notifystatus;
    int notify_status;
    LinearLayout noti_no_article;
    Metadata metadata;
    /**
     * Parsed reply of the last change request. Its metadata and response are copied into the
     * fields around it.
     */
    NotifyChangePojoClass notifyPojoClass;
    NotifyChangeResponse notifyResponse;

    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications_list);
        notify_first_textview=(TextView)findViewById(R.id.notify_first_textview);
        notify_second_textview=(TextView)findViewById(R.id.notify_second_textview);
        notify_first_textview.setTypeface(VikatanApplication.bold);
        notify_second_textview.setTypeface(VikatanApplication.normal);
        switchButton=(Switch)findViewById(R.id.notification_switch);
        toolbar=(Toolbar)findViewById(R.id.notification_toolbar);
        notification_tooltext=(TextView)findViewById(R.id.notification_tooltext);
        notification_tooltext.setTypeface(VikatanApplication.bold);
        toolbar.setContentInsetStartWithNavigation(0);
        progressBar = (ProgressBar) findViewById(R.id.notification_list_progressbar);
        // The back arrow drawable is tinted black with SRC_ATOP before it is set as the up
        // indicator.
        Drawable upArrow = ContextCompat.getDrawable(NotificationsListActivity.this, R.drawable.ic_arrow_back_black_24dp);
        upArrow.setColorFilter(ContextCompat.getColor(NotificationsListActivity.this, R.color.black), PorterDuff.Mode.SRC_ATOP);
     setSupportActionBar(toolbar);
        // Clears the default title so only the custom notification_tooltext shows in the toolbar.
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        // The toolbar's navigation icon goes through onBackPressed, so it behaves like the system
        // Back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        myPreference = new Sharedpreference(getApplicationContext());
        str_deviceid = myPreference.getDeviceId();
        userid_str = myPreference.getUserId();
        token_str = myPreference.getToken();
        notification_list = (RecyclerView) findViewById(R.id.notification_list);
        noti_no_article = (LinearLayout) findViewById(R.id.noti_no_article);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        notification_list.setLayoutManager(layoutManager);
        notification_list.setItemAnimator(new DefaultItemAnimator());
        VikatanApplication.getInstance().trackScreenView("[Notification] Home", "Push");
        VikatanApplication.getVikatanBeatAll("1", VikatanApplication.online, myPreference.getDeviceId(), VikatanApplication.IPaddress, VikatanApplication.devicename, myPreference.getUserId(), "android",
                VikatanApplication.versionname, String.valueOf(width), String.valueOf(height), VikatanApplication.appname, String.valueOf(VikatanApplication.versionCode), VikatanApplication.mobiledata,
                "[Notification] Home", String.valueOf(gpsTracker.getLatitude()), String.valueOf(gpsTracker.getLongitude()), "", "", "", "", "", "1", "",
                "Push");

        // Precedence: a stored status wins. "1" means on, and any other non-empty value means off.
        // Only when nothing is stored does the extra decide, with "1" on and "0" off. A null or
        // other extra leaves the switch at its layout default.
        status = getIntent().getStringExtra("notify_status");
        if (myPreference.getNotifyStatus().equalsIgnoreCase("")) {
            if (status != null) {
                if (status.equalsIgnoreCase("1")) {
                    switchButton.setChecked(true);
                } else if (status.equalsIgnoreCase("0")) {
                    switchButton.setChecked(false);
                }
            }
        }
        else if (myPreference.getNotifyStatus().equalsIgnoreCase("1")) {
            switchButton.setChecked(true);
        }
        else {
            switchButton.setChecked(false);
        }
        // The listener is attached after the initial setChecked calls, so setting the initial
        // state sends no request.
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // This local status shadows the status field.
                boolean status = CheckNetwork.isConnected();
                if (status) {
                    notify_status = isChecked ? 1 : 0;
                    if (isChecked) {
                        // A value is stored at once. After a successful reply,
                        // callNotificationRequest overwrites it with the status the server
                        // returns.
                        myPreference.setNotifyStatus(String.valueOf(notify_status));
                        // The second argument is the requested state, 1 for on and 0 for off,
                        // taken from the new switch position.
                        NotifyChangeRequest notifyChangeRequest = new NotifyChangeRequest(userid_str, 1);
                        callNotificationRequest(notifyChangeRequest);
                    } else {
                        myPreference.setNotifyStatus(String.valueOf(notify_status));
                        NotifyChangeRequest notifyChangeRequest = new NotifyChangeRequest(userid_str, 0);
                        callNotificationRequest(notifyChangeRequest);
                    }
                } else {
                    // When offline, no request is sent, but the switch keeps the position the user
                    // moved it to.
                    bottomSnackbar();
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading in onResume rather than onCreate refreshes the list each time the user comes
        // back to this screen.
        webserviceCall();


    }

    /**
     * Shows the spinner, posts the user id with headers read freshly from preferences, then
     * decrypts and parses the reply. On "success", a non-empty list is bound to the RecyclerView,
     * and an empty one shows the no-article layout instead.
     */
    private void webserviceCall() {
        progressBar.setVisibility(View.VISIBLE);
        NotificationsRequest notifyreq = new NotificationsRequest(myPreference.getUserId());

        Map<String, String> header = new HashMap<String, String>();
        header.put("api-key", "vikatan");
        header.put("Content-Type", "application/json");
        header.put("device_id", myPreference.getDeviceId());
        System.out.println("Final" + new Gson().toJson(notifyreq));
        System.out.println("Device id : " + myPreference.getDeviceId());
        AppInterface apiInterface = AppClient.getClient().create(AppInterface.class);
        Call<CommonPojoForDecryption> call = apiInterface.NotificationList(header, myPreference.getToken(), notifyreq);
        call.enqueue(new Callback<CommonPojoForDecryption>() {
            @Override
            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                // There is no null check on the body. A null body throws inside this try, and the
                // catch only hides the spinner.
                try {
                    CommonPojoForDecryption finalResponse = response.body();  // Encrypted String response
                    NotificationsActualResponse actualResponse = GsonCall.getGsonInstance().fromJson(DecryptionAlgorithm
                            .decryptResponse(finalResponse.getResponse()), NotificationsActualResponse.class);

                    progressBar.setVisibility(View.GONE);
                    // Unlike MyLanguages, the message is compared without regard to case.
                    if (actualResponse.getMetadata().getMessage().equalsIgnoreCase("success")) {

                        List<NotificationsListPojo> notifyPojo = actualResponse.getNotificationHeaderPojos();
                        System.out.println("notify change" + notifyPojo.size());
                        // The spinner is hidden in both branches, and exactly one of the list or
                        // the no-article layout is made visible.
                        if (notifyPojo.size() > 0) {
                            LoadParentListView(notifyPojo);
                            noti_no_article.setVisibility(View.GONE);
                            progressBar.setVisibility(View.GONE);
                            notification_list.setVisibility(View.VISIBLE);
                        } else {
                            noti_no_article.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                            notification_list.setVisibility(View.GONE);
                        }
                    }

                } catch (Exception e) {
                    progressBar.setVisibility(View.GONE);
                    System.out.println("ddd : " + e.toString());
                }
            }
            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Builds a new adapter on each load, replacing whatever the RecyclerView showed before.
     */
    private void LoadParentListView(List<NotificationsListPojo> notificationsPojo) {

        NotificationsListAdapter mAdapter = new NotificationsListAdapter(notificationsPojo, this.getApplicationContext());
        notification_list.setAdapter(mAdapter);

    }

    /**
     * Uses the device id and token cached in onCreate, whereas webserviceCall reads them from
     * preferences on each call.
     */
    private void callNotificationRequest(NotifyChangeRequest notifyreq) {
        Map<String, String> header = new HashMap<String, String>();
        header.put("api-key", "vikatan");
        header.put("Content-Type", "application/json");
        header.put("device_id", str_deviceid);
        System.out.println("Call : " + new Gson().toJson(notifyreq));

        AppInterface apiInterface = AppClient.getClient().create(AppInterface.class);
        Call<CommonPojoForDecryption> call = apiInterface.Notifychange(header, token_str, notifyreq);
        call.enqueue(new Callback<CommonPojoForDecryption>() {
            @Override
            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                if (response.body() != null) {
                    try {
                        CommonPojoForDecryption finalResponse = response.body();  // Encrypted String response
                        notifyPojoClass = GsonCall.getGsonInstance().fromJson(DecryptionAlgorithm
                                .decryptResponse(finalResponse.getResponse()), NotifyChangePojoClass.class);
                        System.out.println("NotifyResponse : " + new Gson().toJson(notifyPojoClass));
                        metadata = notifyPojoClass.getMetadata();
                        notifyResponse = notifyPojoClass.getResponse();
                        System.out.println("Notify status" + notifyResponse.getStatus());

                        // The server's status is written back to preferences before the message is
                        // checked. The switch state on the next launch therefore follows the
                        // server's reply even when the message is not "success".
                        myPreference.setNotifyStatus(notifyResponse.getStatus());
                        notifystatus = String.valueOf(notifyResponse.getStatus());
                        System.out.println("notifystatus : " + notifystatus);
                        if (metadata.getMessage().equals("success")) {

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
                myPreference.setNotifyStatus(String.valueOf(1 - notify_status));
                bottomSnackbar();
            }
        });
    }

}
