package com.lorravex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.lorravex.R;
import com.lorravex.SessionManager.Sharedpreference;
import com.lorravex.applications.VikatanApplication;
import com.lorravex.tabsFragment.TabsFragment;
import com.lotame.android.CrowdControl;

import java.io.IOException;

/**
 * Home screen: hosts the home tabs and opens the other screens from its options menu.
 */
public class MainActivity extends BaseActivity {

    private final static int CLIENT_ID = 10932;
    private static CrowdControl ccHttps;
    private static final String[] MENU_TITLES = {"Search", "Notifications", "Bookmarks", "My Articles", "Authors",
            "Wallet", "Help", "About Us", "My Preferences"};
    private static final Class<?>[] MENU_SCREENS = {SearchActivity.class, NotificationsListActivity.class,
            BookMarksActivity.class, MyArticleActivity.class, AuthorsActivity.class, WalletActivity.class,
            HelpActivity.class, AboutUsActivity.class, MyPreferencesActivity.class};
    Sharedpreference myPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);
        myPreference = new Sharedpreference(this);
        ccHttps = new CrowdControl(getApplicationContext(), CLIENT_ID, CrowdControl.Protocol.HTTPS);
        ccHttps.startSession();

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.main_container, new TabsFragment()).commit();
        }

        // The tabs only report a change of tab, so the first tab shown is reported here.
        VikatanApplication.getInstance().trackScreenView("[Home] For you", "Direct");
        VikatanApplication.getVikatanBeatAll("1", VikatanApplication.online, myPreference.getDeviceId(), VikatanApplication.IPaddress, VikatanApplication.devicename, myPreference.getUserId(), "android", VikatanApplication.versionname, String.valueOf(width), String.valueOf(height), VikatanApplication.appname, String.valueOf(VikatanApplication.versionCode), VikatanApplication.mobiledata, "[Home] For you", String.valueOf(gpsTracker.getLatitude()), String.valueOf(gpsTracker.getLongitude()), "", "", "", "", "", "1", myPreference.getForyouPreviousPercetage(), "Direct");

        try {
            collectAndSendSomethingInteresting("For you");
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Sent by the last preference screen: the feed is built from the choices just saved.
        if ("1".equals(getIntent().getStringExtra("preparing_feed"))) {
            showToast("We are preparing your feed. Please wait...");
        }
    }

    public static void collectAndSendSomethingInteresting(String section) throws IOException {
        ccHttps.add("seg", "Android " + section);
        if (ccHttps.isInitialized()) {
            ccHttps.bcpAsync();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        for (int i = 0; i < MENU_TITLES.length; i++) {
            MenuItem item = menu.add(Menu.NONE, i + 1, i, MENU_TITLES[i]);
            if (i < 2) {
                item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int index = item.getItemId() - 1;
        if (index < 0 || index >= MENU_SCREENS.length) {
            return super.onOptionsItemSelected(item);
        }
        Intent intent = new Intent(MainActivity.this, MENU_SCREENS[index]);
        if (MENU_SCREENS[index] == NotificationsListActivity.class) {
            intent.putExtra("notify_status", myPreference.getNotifyStatus());
        }
        startActivity(intent);
        overridePendingTransition(R.anim.righttoleft, R.anim.slide_out_left);
        return true;
    }
}
