/*
 * Shows a help screen with a tinted back arrow in the toolbar and a two-page swiper holding a
 * Tamil and an English FAQ fragment. onCreate links the TabLayout and ViewPager both ways, so
 * swiping moves the tab indicator and tapping a tab moves the pager. It then records the screen
 * visit with two analytics calls. FaqTabAdapter builds the fragments by position, and the tabs are
 * added in the same order (Tamil at 0, English at 1), so each tab index matches its page.
 */
package com.lorravex.activity;

import android.app.ProgressDialog;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.lorravex.R;
import com.lorravex.SessionManager.Sharedpreference;
import com.lorravex.adapter.FAQExpandableAdapter;
import com.lorravex.applications.VikatanApplication;
import com.lorravex.retrofitPojos.faq.FAQResponsePojo;
import com.lorravex.tabsFragment.FaqEnglishFragment;
import com.lorravex.tabsFragment.FaqTamilFragment;

import java.util.List;

public class FaqActivity extends AppCompatActivity {

    /**
     * Session store read in onCreate for the device id and user id sent with the analytics beat.
     */
    private Sharedpreference mSharedpreference;

    private FaqTabAdapter adapter;
    Toolbar toolbar;
    TabLayout tabLayout;
    ViewPager viewPager;
    TextView faq_toolbar_textview;

    private FAQResponsePojo responsePojo;
    private RecyclerView recyclerview;
    List<FAQExpandableAdapter.Item> data;
    TextView tvFAQLabel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);

        mSharedpreference = new Sharedpreference(this);

        toolbar = (Toolbar) findViewById(R.id.faq_toolbar);
        setSupportActionBar(toolbar);
        // SRC_ATOP keeps the arrow's shape and paints it black; the tinted drawable is installed
        // as the home-as-up indicator below.
        final Drawable upArrow = ContextCompat.getDrawable(FaqActivity.this, R.drawable.ic_arrow_back_black_24dp);
        upArrow.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_ATOP);
        setSupportActionBar(toolbar);
        toolbar.setContentInsetStartWithNavigation(0);
        // The action bar title is cleared so it draws none; the heading comes from
        // faq_toolbar_textview instead.
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        // Tapping the arrow goes through onBackPressed, which only calls the default behaviour and
        // so finishes the activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        tabLayout = (TabLayout) findViewById(R.id.faq_tabs);
        viewPager = (ViewPager) findViewById(R.id.faq_view_pager);
        faq_toolbar_textview= (TextView) findViewById(R.id.faq_toolbar_textview);

        faq_toolbar_textview.setTypeface(VikatanApplication.bold);
        // Tab order must match FaqTabAdapter.getItem: tab 0 shows the Tamil fragment and tab 1 the
        // English one.
        tabLayout.addTab(tabLayout.newTab().setText("Tamil"));
        tabLayout.addTab(tabLayout.newTab().setText("English"));
        // The first colour is for unselected tabs, the second for the selected tab.
        tabLayout.setTabTextColors(getResources().getColor(R.color.colorFourth),
                getResources().getColor(R.color.colorPrimaryDark));
        adapter = new FaqTabAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // recreate them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
        // Page swipes update the selected tab here, and tab taps update the page in onTabSelected
        // below.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        VikatanApplication.getInstance().trackScreenView("[Faq] Home", "Help");
        // Sends the analytics beat with device, user, screen size and location.
        // BaseActivity.gpsTracker and the BaseActivity size fields are read directly, so they must
        // already be set when this screen opens.
        VikatanApplication.getVikatanBeatAll("1", VikatanApplication.online, mSharedpreference.getDeviceId(), VikatanApplication.IPaddress, VikatanApplication.devicename, mSharedpreference.getUserId(), "android", VikatanApplication.versionname, String.valueOf(BaseActivity.width), String.valueOf(BaseActivity.height), VikatanApplication.appname, String.valueOf(VikatanApplication.versionCode), VikatanApplication.mobiledata, "[Faq] Home", String.valueOf(BaseActivity.gpsTracker.getLatitude()), String.valueOf(BaseActivity.gpsTracker.getLongitude()), "", "", "", "", "", "1", "", "Direct");
    }

    /**
     * Holds the dialog built by showDialog; hideDialog reads it.
     */
    private ProgressDialog mProgressDialog;

    private void hideDialog() {
        if (mProgressDialog.isShowing())
            mProgressDialog.dismiss();
    }

    private void showDialog() {
        // Each call builds a new dialog and replaces the reference in mProgressDialog.
        mProgressDialog = new ProgressDialog(FaqActivity.this);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.show();
        mProgressDialog.setCanceledOnTouchOutside(true);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * A page's fragment may be destroyed and its state saved when it leaves the offscreen limit;
     * getItem is called again to rebuild it.
     */
    public class FaqTabAdapter extends FragmentStatePagerAdapter {

        public int mNumOfTabs;

        public FaqTabAdapter(FragmentManager fm, int NumOfTabs) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // getCount returns 2, so only positions 0 and 1 are requested; any other position
            // yields null.
            switch (position) {
                case 0:

                    return new FaqTamilFragment();
                case 1:

                    return new FaqEnglishFragment();
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
