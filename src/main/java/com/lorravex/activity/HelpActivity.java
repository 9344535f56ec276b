/*
 * Help screen with a toolbar back arrow and two entries, FAQ and feedback. onCreate sends screen
 * tracking and styles the toolbar, then runs Initialization before clickListener, because the
 * listeners attach to the views that Initialization looks up. FAQ opens only when CheckNetwork
 * reports a connection and otherwise shows a no-connection snackbar; feedback opens without that
 * check.
 */
package com.lorravex.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorravex.R;
import com.lorravex.SessionManager.Sharedpreference;
import com.lorravex.Utills.CheckNetwork;
import com.lorravex.applications.VikatanApplication;

public class HelpActivity extends AppCompatActivity {

    LinearLayout faq,feedback;
    Sharedpreference myPreference;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        myPreference = new Sharedpreference(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        VikatanApplication.getInstance().trackScreenView("Help","Direct");
        VikatanApplication.getVikatanBeatAll("1", VikatanApplication.online, myPreference.getDeviceId(), VikatanApplication.IPaddress, VikatanApplication.devicename,
                myPreference.getUserId(), "android", VikatanApplication.versionname, String.valueOf(BaseActivity.width), String.valueOf(BaseActivity.height), VikatanApplication.appname,
                String.valueOf(VikatanApplication.versionCode), VikatanApplication.mobiledata, "Help", String.valueOf(BaseActivity.gpsTracker.getLatitude()), String.valueOf(BaseActivity.gpsTracker.getLongitude()),
                "", "", "", "", "", "1", "", "Direct");

        // The back arrow drawable is tinted black with SRC_ATOP, so its shape is kept and its
        // colour replaced.
        Drawable ic = ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_black_24dp);
        ic.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_ATOP);
        setSupportActionBar(toolbar);
        toolbar.setContentInsetStartWithNavigation(0);
        // A null title leaves the toolbar showing only the arrow.
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(ic);
        // Both the toolbar navigation click and the home menu item lead to onBackPressed.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HelpActivity.this.onBackPressed();
            }
        });

        Initialization();
        clickListener();
    }

    private void Initialization() {

        faq=(LinearLayout)findViewById(R.id.lay_faq);
        feedback=(LinearLayout)findViewById(R.id.lay_feedback);

    }
    private void clickListener(){

        faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckNetwork.isConnected()) {
                    Intent next = new Intent(getApplicationContext(), FaqActivity.class);
                    startActivity(next);

                } else {
                    bottomSnackbar();
                }

            }
        });

        // Unlike FAQ, this opens FeedbackActivity with no connectivity check.
        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent next = new Intent(getApplicationContext(), FeedbackActivity.class);
                startActivity(next);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The snackbar anchors to the content root. setDuration(3000) replaces the LENGTH_LONG given
     * to make, and the text is styled white with VikatanApplication.normal.
     */
    public void bottomSnackbar() {
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "No Internet Connection...",Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        sbView.setBackgroundColor(getResources().getColor(R.color.navigation_header));
        snackbar.setDuration(3000);
        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        textView.setTypeface(VikatanApplication.normal);
        snackbar.show();
    }
}
