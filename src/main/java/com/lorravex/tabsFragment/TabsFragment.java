/*
 * Builds the home screen's tab strip and pager: four labelled tabs are added, a TabPagerAdapter
 * fills the pager, and the two are linked both ways. A page swipe updates the selected tab through
 * TabLayoutOnPageChangeListener, and a tab selection moves the pager. Each selection also reports
 * the chosen screen through trackScreenView, getVikatanBeatAll and
 * collectAndSendSomethingInteresting. Device size, app version, network state and GPS coordinates
 * come from static fields of BaseActivity and VikatanApplication, so those must be set before a
 * tab is selected.
 */
package com.lorravex.tabsFragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorravex.R;
import com.lorravex.SessionManager.Sharedpreference;

import java.io.IOException;

import static com.lorravex.activity.BaseActivity.gpsTracker;
import static com.lorravex.activity.BaseActivity.height;
import static com.lorravex.activity.BaseActivity.width;
import static com.lorravex.activity.MainActivity.collectAndSendSomethingInteresting;
import static com.lorravex.applications.VikatanApplication.IPaddress;
import static com.lorravex.applications.VikatanApplication.appname;
import static com.lorravex.applications.VikatanApplication.devicename;
import static com.lorravex.applications.VikatanApplication.getInstance;
import static com.lorravex.applications.VikatanApplication.getVikatanBeatAll;
import static com.lorravex.applications.VikatanApplication.mobiledata;
import static com.lorravex.applications.VikatanApplication.online;
import static com.lorravex.applications.VikatanApplication.versionCode;
import static com.lorravex.applications.VikatanApplication.versionname;

public class TabsFragment extends Fragment {
    TabLayout tabLayout;
    ViewPager viewPager;
    Sharedpreference myPreference;
    private TabPagerAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.tab_fragment, container, false);

        // Created here so the selection listener can read the device id, user id and stored
        // percentages when a tab is chosen.
        myPreference = new Sharedpreference(getActivity());

        tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);

        // The order of these tabs fixes positions 0 to 3. It must stay in step with
        // TabPagerAdapter.getItem and with the position checks in the listener below.
        tabLayout.addTab(tabLayout.newTab().setText("For you"));
        tabLayout.addTab(tabLayout.newTab().setText("Latest"));
        tabLayout.addTab(tabLayout.newTab().setText("Discover"));
        tabLayout.addTab(tabLayout.newTab().setText("Bundles"));

        // The first colour is for unselected tab text, the second for the selected tab.
        tabLayout.setTabTextColors(getResources().getColor(R.color.colorFourth), getResources().getColor(R.color.colorPrimaryDark));


        adapter = new TabPagerAdapter(getChildFragmentManager(), tabLayout.getTabCount());

        // With four pages, a limit of 4 covers the other three, so all fragments stay alive once
        // created and switching tabs does not rebuild them.
        viewPager .setOffscreenPageLimit(4);
        viewPager.setAdapter(adapter);
        // A swipe selects the matching tab, which in turn runs onTabSelected. The tracking below
        // therefore fires for swipes as well as taps; the setCurrentItem call there then targets
        // the page already shown.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                // The branches send the same fields except the screen label and the second-to-last
                // argument. For you, Latest and Bundles pass their stored previous percentage,
                // while Discover passes an empty string.
                if (tab.getPosition() == 0) {
                    try {
                        getInstance().trackScreenView("[Home] For you", "Direct");
                        // Latitude and longitude are read from the shared gpsTracker at the moment
                        // of selection and sent as strings, like width, height and versionCode.
                        getVikatanBeatAll("1", online, myPreference.getDeviceId(), IPaddress, devicename, myPreference.getUserId(), "android", versionname, String.valueOf(width), String.valueOf(height), appname, String.valueOf(versionCode), mobiledata, "[Home] For you", String.valueOf(gpsTracker.getLatitude()), String.valueOf(gpsTracker.getLongitude()), "", "", "", "", "", "1", myPreference.getForyouPreviousPercetage(), "Direct");

                        collectAndSendSomethingInteresting("For you");

                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
                if (tab.getPosition() == 1) {
                    try {
                        getInstance().trackScreenView("[Home] Latest", "Direct");
                        getVikatanBeatAll("1", online, myPreference.getDeviceId(), IPaddress, devicename, myPreference.getUserId(), "android", versionname, String.valueOf(width), String.valueOf(height), appname, String.valueOf(versionCode), mobiledata, "[Home] Latest", String.valueOf(gpsTracker.getLatitude()), String.valueOf(gpsTracker.getLongitude()), "", "", "", "", "", "1", myPreference.getLatestPreviousPercetage(), "Direct");
                        collectAndSendSomethingInteresting("Latest");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
                if (tab.getPosition() == 2) {
                    try {
                        getInstance().trackScreenView("[Home] Discover", "Direct");
                        getVikatanBeatAll("1", online, myPreference.getDeviceId(), IPaddress, devicename, myPreference.getUserId(), "android", versionname, String.valueOf(width), String.valueOf(height), appname, String.valueOf(versionCode), mobiledata, "[Home] Discover", String.valueOf(gpsTracker.getLatitude()), String.valueOf(gpsTracker.getLongitude()), "", "", "", "", "", "1", "", "Direct");
                        collectAndSendSomethingInteresting("Discover");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
                if (tab.getPosition() == 3) {
                    try {
                        getInstance().trackScreenView("[Home] Bundles", "Direct");
                        getVikatanBeatAll("1", online, myPreference.getDeviceId(), IPaddress, devicename, myPreference.getUserId(), "android", versionname, String.valueOf(width), String.valueOf(height), appname, String.valueOf(versionCode), mobiledata, "[Home] Bundles", String.valueOf(gpsTracker.getLatitude()), String.valueOf(gpsTracker.getLongitude()), "", "", "", "", "", "1", myPreference.getBundlePreviousPercetage(), "Direct");
                        collectAndSendSomethingInteresting("Bundles");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Reselecting a tab or leaving one sends nothing; only a new selection is reported.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        return view;
    }

}
