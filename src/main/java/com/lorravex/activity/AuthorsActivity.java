/*
 * Hosts three author tabs, all, popular and following, in a view pager fed by a state pager
 * adapter. Tapping a tab moves the pager, and swiping the pager selects the tab. After creation,
 * each new selection goes through changeTab, which sends a local broadcast named for that tab and
 * records a screen view and a beat. The toolbar's up arrow, tinted black, starts the main screen.
 */
package com.lorravex.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;

import com.lorravex.R;
import com.lorravex.SessionManager.Sharedpreference;
import com.lorravex.applications.VikatanApplication;
import com.lorravex.tabsFragment.AllAuthorTabFragment;
import com.lorravex.tabsFragment.FollowingAuthorFragment;
import com.lorravex.tabsFragment.PopularAuthorTabFragment;

public class AuthorsActivity extends AppCompatActivity {

    Toolbar toolbar;
    TabLayout tabLayout;
    ViewPager viewPager;
    private AuthorsActivity.AuthorsTabPagerAdapter adapter;
    Sharedpreference myPreference;
    /**
     * Last selected tab index, from 0 to 2. It starts at 0, matching the tab that is selected when
     * the tabs are added.
     */
    int position;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authors);
        myPreference = new Sharedpreference(this);
        toolbar = findViewById(R.id.author_toolbar);
        setSupportActionBar(toolbar);
        final Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_black_24dp);
        // SRC_ATOP keeps the arrow's shape and paints it black.
        upArrow.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_ATOP);
        setSupportActionBar(toolbar);
        toolbar.setContentInsetStartWithNavigation(0);
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No finish is called here, so this activity is not ended by the up arrow.
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
            }
        });

        tabLayout = findViewById(R.id.authors_tabs);
        viewPager = findViewById(R.id.authors_view_pager);

        // This order must match getItem and changeTab: 0 is all, 1 is popular, 2 is following.
        tabLayout.addTab(tabLayout.newTab().setText("All"));
        tabLayout.addTab(tabLayout.newTab().setText("Popular"));
        tabLayout.addTab(tabLayout.newTab().setText("Following"));
        // The first tab is selected as it is added, before the listener below exists, so its view
        // is tracked here. No beat is sent for it at start.
        VikatanApplication.getInstance().trackScreenView("[Author] All","Direct");

        tabLayout.setTabTextColors(
                getResources().getColor(R.color.colorFourth),
                getResources().getColor(R.color.colorPrimaryDark)
        );



        // The tab count is passed in, but the adapter reports a fixed three pages.
        adapter = new AuthorsActivity.AuthorsTabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        // With three pages and a limit of three, every page stays alive once made, so switching
        // tabs does not destroy fragments.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
        // A swipe selects the matching tab, which fires onTabSelected below, so a swipe also
        // reaches changeTab.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                position = tab.getPosition();
              changeTab(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Tapping the tab that is already selected does nothing, so no refresh broadcast is
            // sent.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (Build.VERSION.SDK_INT < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Take care of calling this method on earlier versions of the platform where it doesn't exist.
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
        }
        // The key is always passed on to the default handling, so back still closes this screen
        // even where the main screen was started first.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds a new fragment each time the pager asks for a page; the state adapter saves and
     * restores a fragment's state as pages are removed and recreated.
     */
    public class AuthorsTabPagerAdapter extends FragmentStatePagerAdapter {

        public int mNumOfTabs;

        public AuthorsTabPagerAdapter(@NonNull FragmentManager fm, int NoofTabs) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new AllAuthorTabFragment();
                case 1:
                    return new PopularAuthorTabFragment();
                case 2:
                    return new FollowingAuthorFragment();
                default:
                    // A position past 2 gives null; getCount keeps the pager from asking for one.
                    return null;
            }
        }

        @Override
        public int getCount() {
            return 3;
        }
    }
    /**
     * Each index sends its own action through the local broadcast manager, so only receivers in
     * this process registered for that exact action hear it. It then logs the screen view and beat
     * under that tab's name. An index outside 0 to 2 does nothing.
     */
    private void changeTab(int position) {
        if(position==0){
            Intent intent = new Intent("AllAuthorTabFragmentRefresh");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            VikatanApplication.getInstance().trackScreenView("[Author] All","Direct");
            // Beat
            VikatanApplication.getVikatanBeatAll("1", VikatanApplication.online, myPreference.getDeviceId(), VikatanApplication.IPaddress,
                    VikatanApplication.devicename, myPreference.getUserId(), "android", VikatanApplication.versionname,
                    String.valueOf(BaseActivity.width), String.valueOf(BaseActivity.height), VikatanApplication.appname,
                    String.valueOf(VikatanApplication.versionCode), VikatanApplication.mobiledata, "[Author] All",
                    String.valueOf(BaseActivity.gpsTracker.getLatitude()), String.valueOf(BaseActivity.gpsTracker.getLongitude()), "", "", "", "", "", "1", "", "Direct");

        }
        if(position==1){
            Intent intent = new Intent("PopularAuthorTabFragmentRefresh");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            VikatanApplication.getInstance().trackScreenView("[Author] Popular","Direct");
            // Beat
            VikatanApplication.getVikatanBeatAll("1", VikatanApplication.online, myPreference.getDeviceId(), VikatanApplication.IPaddress,
                    VikatanApplication.devicename, myPreference.getUserId(), "android", VikatanApplication.versionname,
                    String.valueOf(BaseActivity.width), String.valueOf(BaseActivity.height), VikatanApplication.appname,
                    String.valueOf(VikatanApplication.versionCode), VikatanApplication.mobiledata, "[Author] Popular",
                    String.valueOf(BaseActivity.gpsTracker.getLatitude()), String.valueOf(BaseActivity.gpsTracker.getLongitude()), "", "", "", "", "", "1", "", "Direct");
        }
        if(position==2){
            Intent intent = new Intent("FollowingAuthorFragmentRefresh");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            VikatanApplication.getInstance().trackScreenView("[Author] Following","Direct");
            // Beat
            VikatanApplication.getVikatanBeatAll("1", VikatanApplication.online, myPreference.getDeviceId(), VikatanApplication.IPaddress,
                    VikatanApplication.devicename, myPreference.getUserId(), "android", VikatanApplication.versionname,
                    String.valueOf(BaseActivity.width), String.valueOf(BaseActivity.height), VikatanApplication.appname,
                    String.valueOf(VikatanApplication.versionCode), VikatanApplication.mobiledata, "[Author] Following",
                    String.valueOf(BaseActivity.gpsTracker.getLatitude()), String.valueOf(BaseActivity.gpsTracker.getLongitude()), "", "", "", "", "", "1", "", "Direct");
        }

    }

}
