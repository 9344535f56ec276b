/*
 * Supplies the four home tab pages by position to a ViewPager, creating a new fragment each time
 * the pager asks for one.
 */
package com.lorravex.tabsFragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class TabPagerAdapter extends FragmentStatePagerAdapter {

    public int mNumOfTabs;


    public TabPagerAdapter(FragmentManager fm, int NumOfTabs) {

        super(fm);

    }

    @Override
    public Fragment getItem(int position) {

        Fragment fragment = null;

        // Positions 0 to 3 give For you, Latest, Discover and Bundles, in the order of the tabs
        // added in TabsFragment. Any other position returns null.
        switch (position) {
            case 0:
                fragment = new ForYouFragment();
                break;

            case 1:
                fragment = new LatestFragment();
                break;

            case 2:
                fragment = new Discover();
                break;
            case 3:
                fragment = new BundlesFragment();

        }
        return fragment;

    }

    @Override
    public int getCount() {
        // Fixed at four, matching the cases in getItem.
        return 4;
    }
}
