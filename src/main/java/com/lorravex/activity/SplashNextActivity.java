/*
 * Shows a three-page onboarding pager and then hands off to RegistrationActivity. PrefManager's
 * first-launch flag gates it: when the flag is already cleared, onCreate launches registration at
 * once. Tapping the Get Started button, which is visible only on the last page, or a second
 * consecutive settled scroll on that page clears the flag and opens registration. The dot row and
 * the button's visibility are rebuilt from the selected page index on every page change.
 */
package com.lorravex.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorravex.R;
import com.lorravex.SessionManager.Sharedpreference;
import com.lorravex.Utills.PrefManager;
import com.lorravex.applications.VikatanApplication;

public class SplashNextActivity extends AppCompatActivity
{
    private ViewPager viewPager;
    Sharedpreference myPreference;
    private MyViewPagerAdapter myViewPagerAdapter;
    /**
     * Counts consecutive onPageScrolled calls that find the pager settled on the last page. Any
     * other scroll position resets it to zero.
     */
    private int counterPageScroll;
    private LinearLayout dotsLayout,splash_next_getstarted;
    private TextView[] dots;
    /**
     * Layout ids for the pages. Its length sets both the page count and the number of dots.
     */
    private int[] layouts;
    private PrefManager prefManager;
    /**
     * Ensures the scroll listener launches registration at most once.
     */
    private boolean isLastPageSwiped;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate (savedInstanceState);
        setContentView(R.layout.activity_splash_next);

        myPreference = new Sharedpreference (this);
        VikatanApplication.getInstance().trackScreenView("Splash Next","Direct");

        // Sends the "Splash Next" beat, using BaseActivity's static width, height and gpsTracker.
        VikatanApplication.getVikatanBeatAll("1", VikatanApplication.online, myPreference.getDeviceId(), VikatanApplication.IPaddress, VikatanApplication.devicename, myPreference.getUserId(), "android", VikatanApplication.versionname, String.valueOf(BaseActivity.width), String.valueOf(BaseActivity.height), VikatanApplication.appname, String.valueOf(VikatanApplication.versionCode), VikatanApplication.mobiledata, "Splash Next", String.valueOf(BaseActivity.gpsTracker.getLatitude()), String.valueOf(BaseActivity.gpsTracker.getLongitude()), "", "", "", "", "", "1", "","Direct");

        prefManager = new PrefManager (this);

        // The flag is cleared by launchHomeScreen, so returning users skip the pager.
        if (!prefManager.isFirstTimeLaunch())
        {
            launchHomeScreen ();
            finish ();
        }

        // Let the layout extend behind the status bar
        if (Build.VERSION.SDK_INT >= 21)
        {
            // These flags let the layout draw behind the status bar on API 21 and above.
            getWindow().getDecorView().setSystemUiVisibility (View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        setContentView(R.layout.activity_splash_next);

        viewPager = (ViewPager) findViewById (R.id.splash_next_view_pager);
        dotsLayout = (LinearLayout) findViewById (R.id.layoutDots);
        splash_next_getstarted = (LinearLayout) findViewById(R.id.splash_next_getstarted);

        splash_next_getstarted.setOnClickListener (new View.OnClickListener ()
        {
            @Override
            public void onClick(View v)
            {
                launchHomeScreen ();
                overridePendingTransition (R.anim.righttoleft,R.anim.slide_out_left);
            }
        });

        // layouts of all welcome sliders
        layouts = new int[]{
                R.layout.splash_viewpager_images1,
                R.layout.splash_viewpager_images2,
                R.layout.splash_viewpager_images3};

        // adding bottom dots
        addBottomDots(0);

        myViewPagerAdapter = new MyViewPagerAdapter ();
        viewPager.setAdapter (myViewPagerAdapter);
        viewPager.addOnPageChangeListener (viewPagerPageChangeListener);
    }

    /**
     * Recreates every dot on each call. Each dot gets the inactive colour at index position, then
     * the selected dot gets the active colour at the same index, so both colour arrays need at
     * least layouts.length entries. For position 1, all three dots use colorsInactive[1], dot 1
     * uses colorsActive[1], and the button is hidden. The button is shown only at position 2.
     */
    private void addBottomDots(int position)
    {
            dots = new TextView[layouts.length];

            int[] colorsActive = getResources().getIntArray(R.array.array_dot_active);
            int[] colorsInactive = getResources().getIntArray(R.array.array_dot_inactive);


            dotsLayout.removeAllViews();
            for (int i = 0; i < dots.length; i++)
            {
                dots[i] = new TextView (this);
                dots[i].setText (Html.fromHtml("&#8226;"));
                dots[i].setTextSize (40);
                dots[i].setTextColor(colorsInactive[position]);
                dotsLayout.addView(dots[i]);
            }

            System.out.println("Sizeeeeee"+position);
            if (dots.length > 0)
                dots[position].setTextColor(colorsActive[position]);

            if(position==0){

                splash_next_getstarted.setVisibility (View.GONE);
            }else if(position==1){

                splash_next_getstarted.setVisibility (View.GONE);
            }else if(position==2){

                splash_next_getstarted.setVisibility (View.VISIBLE);
            }

    }

    /**
     * Returns the current page offset by i, e.g. getItem(1) on page 1 gives 2.
     */
    private int getItem(int i)
    {
        return viewPager.getCurrentItem() + i;
    }

    //  viewpager change listener
    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener ()
    {

        @Override
        public void onPageSelected(int position)
        {
            addBottomDots (position);
        }
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
        {
            // A repeated settled scroll on the last page opens registration
            if(position == 2 && positionOffset == 0 && !isLastPageSwiped){

                // The first settled call on page 2 only counts. The next consecutive one launches
                // registration: arriving on page 2 moves the counter from 0 to 1, and a further
                // settled call then triggers the launch.
                if(counterPageScroll == 0){

                }else{
                    isLastPageSwiped = true;
                    // Cleared before leaving, as in launchHomeScreen, so onboarding is not shown
                    // again.
                    prefManager.setFirstTimeLaunch (false);

                    Intent i = new Intent (SplashNextActivity.this, RegistrationActivity.class);
                    startActivity (i);
                    finish ();
                    overridePendingTransition(R.anim.righttoleft, R.anim.slide_out_left);
                }
                counterPageScroll ++;
            }else{
                counterPageScroll = 0;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state)
        {
            System.out.println("Changed : "+ state);


        }

    };

    /**
     * Clears the first-launch flag so later launches skip onboarding, then replaces this screen
     * with registration.
     */
    private void launchHomeScreen()
    {
        prefManager.setFirstTimeLaunch (false);
        startActivity (new Intent (SplashNextActivity.this, RegistrationActivity.class));
        finish ();
    }


    // View pager adapter

    public class MyViewPagerAdapter extends PagerAdapter
    {

        private LayoutInflater layoutInflater;

        public MyViewPagerAdapter(){

    }


        /**
         * Inflates the layout for this position and adds it to the container. The view itself
         * serves as the page key: isViewFromObject matches it by identity, and destroyItem removes
         * it.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

            View view = layoutInflater.inflate (layouts[position], container, false);
            container.addView(view);

            return view;
        }

        @Override
        public int getCount() {
            return layouts.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }
    }

}
