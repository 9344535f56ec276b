/*
 * Feeds search results to a ViewPager, one fragment per page, and also acts as the pager's page
 * transformer. getItem turns the list entry at a position into a SearchResultFragement. It uses
 * the entry's own fields plus its first media file and its last author. add and addAll append to
 * the list the caller passed in and raise a flag. The next getCount call clears that flag and
 * calls notifyDataSetChanged, and because getItemPosition returns POSITION_NONE, every page is
 * rebuilt.
 */
package com.lorravex.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lorravex.R;
import com.lorravex.Utills.LatestLinearLayout;
import com.lorravex.Utills.commonLayout;
import com.lorravex.applications.VikatanApplication;
import com.lorravex.fragment.SearchResultFragement;
import com.lorravex.retrofitPojos.searchResult.MySearchResultClass;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends FragmentStatePagerAdapter implements ViewPager.PageTransformer {
    public static final float BIG_SCALE = 0.9f;
    /**
     * About 0.01, the gap between BIG_SCALE and SMALL_SCALE.
     */
    public static final float DIFF_SCALE = BIG_SCALE - 0.89f;
    public static final float SMALL_SCALE = 0.89f;
    String mins, article_id, price, img_url, author_name, author_id;
    private LatestLinearLayout cur = null;
    private LatestLinearLayout next = null;
    List<MySearchResultClass> mySearchResultClasses = new ArrayList<>();
    private boolean isLoadingAdded = false;
    Context context;
    private float scale;
    private boolean doNotifyDataSetChangedOnce = false;
    private FragmentManager fm;

    /**
     * The list is kept by reference, not copied, so add writes into the caller's list and the
     * caller's own changes show up here; a null list gives a count of zero.
     */
    public SearchResultAdapter(Context context, List<MySearchResultClass> mySearchResultClasses, FragmentManager fm) {
        super(fm);
        this.fm = fm;
        this.context = context;
        this.mySearchResultClasses = mySearchResultClasses;
    }

    @Override
    public Fragment getItem(int position) {
        // Only position 2500 sets the scale field to BIG_SCALE; every other position sets
        // SMALL_SCALE.
        if (position == 2500) scale = BIG_SCALE;
        else scale = SMALL_SCALE;
        MySearchResultClass msrc = mySearchResultClasses.get(position);


        // img_url is a field. It is cleared for each item, so null or empty media gives "".
        img_url = "";
        if (msrc.getMedia() != null) {
            if (msrc.getMedia().size() > 0) {
                img_url = msrc.getMedia().get(0).getFile();
            } else img_url = "";
        }

        // the last listed author wins
        author_name = null;
        author_id = null;
        if (msrc.getAuthor() != null) {
            for (int j = 0; j < msrc.getAuthor().size(); j++) {
                author_name = msrc.getAuthor().get(j).getName();
                author_id = msrc.getAuthor().get(j).getId();
            }
        }

        // author_name and author_id are null when the author list is
        // null or empty. Magazine, vendor and at least one category must be present.
        return SearchResultFragement.newInstance(msrc.getTitle(),
                msrc.getShortDesc(),
                img_url,
                msrc.getId(),
                author_name, msrc.getDuration(), msrc.getAmount(), msrc.getBookmark(), msrc.getMagazine_url(), msrc.getShare_url(),
                msrc.getFollow(), author_id,msrc.getSubscribe(), msrc.getPublishedDate(), msrc.getMagazine().getId(),
                msrc.getVendor().getId(), VikatanApplication.removeNull(msrc.getCategory().get(0).getId()));

    }



    public void addAll(List<MySearchResultClass> mcList) {
        for (MySearchResultClass mc : mcList) {
            add(mc);
        }
    }

    public void add(MySearchResultClass mc) {
        // Notification waits for the next getCount call, so a run of adds from addAll leads to a
        // single notifyDataSetChanged.
        doNotifyDataSetChangedOnce = true;
        mySearchResultClasses.add(mc);
    }

    @Override
    public int getCount() {
        if (doNotifyDataSetChangedOnce) {
            // The flag is cleared before notifying, so a getCount made while the pager handles the
            // change returns the size without notifying again.
            doNotifyDataSetChangedOnce = false;
            notifyDataSetChanged();
        }
        return mySearchResultClasses != null ? mySearchResultClasses.size() : 0;
    }

    @Override
    public void transformPage(View page, float position) {

        commonLayout commonLayout = (commonLayout) page.findViewById(R.id.My_Search_Result_root);
        // Pages left of centre (position below 0) keep full width. To the right the width is 1
        // minus the offset, clamped below at 0.5: position 0.3 gives scaleX 0.7, while position
        // 0.8 gives 0.2, raised to 0.5.
        float scale = position < 0 ? 1 : Math.abs(1 - position);
        final float w = page.getWidth();
        final float h = page.getHeight();
        page.setScaleX(min(scale, 0.5f));
        page.setScaleY(1);
        page.setPivotX(w * 0.5f);
        page.setPivotY(h * 0.5f);
        // A left page slides with the swipe by its full offset, so position -0.4 moves it 0.4
        // widths left. A right page moves back by a quarter of its offset, so position 0.3 shifts
        // it 0.075 widths left.
        page.setTranslationX(position < 0 ? w * position : -w * position * 0.25f);

    }

    // returns the larger of the two values, never less than min
    private static final float min(float val, float min) {
        return val < min ? min : val;
    }

    @Override
    public int getItemPosition(Object object) {

        //This will make sure that notifyDataSetChanged always create new views
        return POSITION_NONE;

    }
}
