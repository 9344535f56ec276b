/*
 * Shows the post-sign-up congratulations screen and hands off to MyLanguages. onCreate loads the
 * layout, reports a screen view and applies the shared bold and normal typefaces. When the network
 * is up, the next button opens MyLanguages in a cleared task; it is disabled on tap so a double
 * tap cannot open it twice, and onResume enables it again.
 */
package com.lorravex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorravex.R;
import com.lorravex.SessionManager.Sharedpreference;
import com.lorravex.Utills.CheckNetwork;
import com.lorravex.applications.VikatanApplication;

public class SignupCongratsActivity extends BaseActivity {
    Sharedpreference myPreference;
    TextView congrats_your,congrats_free,just,proceed;
    LinearLayout next;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_congrats);
        myPreference = new Sharedpreference(this);
        VikatanApplication.getInstance().trackScreenView("SignUp Congrats","Direct");
        // Same screen beat as SignUpVerify sends, tagged with this screen's name.
        VikatanApplication.getVikatanBeatAll("1",VikatanApplication.online,myPreference.getDeviceId(),VikatanApplication.IPaddress,VikatanApplication.devicename,myPreference.getUserId(),"android",VikatanApplication.versionname,String.valueOf(width),String.valueOf(height),VikatanApplication.appname,String.valueOf(VikatanApplication.versionCode),VikatanApplication.mobiledata,"SignUp Congrats",String.valueOf(gpsTracker.getLatitude()),String.valueOf(gpsTracker.getLongitude()),"","","","","","1","","Direct");
        next = (LinearLayout) findViewById(R.id.congrats_next);
        congrats_your = (TextView) findViewById(R.id.congrats_your);
        congrats_free = (TextView) findViewById(R.id.congrats_free);
        just = (TextView) findViewById(R.id.congrats_just);
        proceed = (TextView) findViewById(R.id.congrats_proceed);
        congrats_your.setTypeface(VikatanApplication.bold);
        congrats_free.setTypeface(VikatanApplication.bold);
        just.setTypeface(VikatanApplication.normal);
        proceed.setTypeface(VikatanApplication.bold);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CheckNetwork.isConnected()) {
                    next.setEnabled(false);
                    Intent languages_intent = new Intent(SignupCongratsActivity.this, MyLanguages.class);
                    // NEW_TASK with CLEAR_TASK leaves MyLanguages as the only activity, so Back
                    // does not return to this screen.
                    languages_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(languages_intent);
                    SignupCongratsActivity.this.overridePendingTransition(R.anim.righttoleft, R.anim.slide_out_left);
                    finish();
                }
                else {
                    // Offline, the button was never disabled, so the user can tap again once
                    // connected.
                    bottomSnackbar();
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        next.setEnabled(true);
    }


}
