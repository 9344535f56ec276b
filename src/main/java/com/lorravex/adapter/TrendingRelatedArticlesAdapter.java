/*
 * Supplies trending and related articles to a ViewPager, one TrendingRelatedFragmentItem per page,
 * and doubles as the pager's page transformer with a scale-and-slide effect. getItem reads the
 * article at the position and takes its first media file and its last author. It passes those,
 * with the article's other fields, to the fragment factory. add and addAll append to the caller's
 * list and set a flag that makes the next getCount call notifyDataSetChanged once.
 */
package com.lorravex.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import com.lorravex.R;
import com.lorravex.Utills.LatestLinearLayout;
import com.lorravex.Utills.commonLayout;
import com.lorravex.applications.VikatanApplication;
import com.lorravex.fragment.TrendingRelatedFragmentItem;
import com.lorravex.retrofitPojos.trending.Listofarticleresponse;

import java.util.ArrayList;
import java.util.List;

public class TrendingRelatedArticlesAdapter extends FragmentStatePagerAdapter implements ViewPager.PageTransformer {
    public static final float BIG_SCALE = 0.9f;
    public static final float DIFF_SCALE = BIG_SCALE - 0.89f;
    public static final float SMALL_SCALE = 0.89f;
    String mins, article_id, price,img_url;

    String author_name,author_id;
    private LatestLinearLayout cur = null;
    private LatestLinearLayout next = null;
    Context context;
    private float scale;
    private boolean doNotifyDataSetChangedOnce = false;
    private FragmentManager fm;

    List<Listofarticleresponse>listofarticleresponsesList=new ArrayList<>();

    /**
     * The list is kept by reference, not copied, so items added here also land in the caller's
     * list; a null list gives a count of zero.
     */
    public TrendingRelatedArticlesAdapter(Context context,List<Listofarticleresponse>listofarticleresponsesList, FragmentManager fm) {
        super(fm);
        this.fm=fm;
        this.context=context;
        this.listofarticleresponsesList=listofarticleresponsesList;
    }

    @Override
    public Fragment getItem(int position) {
        Listofarticleresponse mc=listofarticleresponsesList.get(position);
        // The media list and the author list must both be non-null here; an empty media list gives
        // an empty image URL.
        if (mc.getMedia().size()>0) {
            img_url = mc.getMedia().get(0).getFile();
        }else img_url="";

        // the last listed author wins
        author_name = null;
        author_id = null;
        for(int j=0;j<mc.getAuthor().size();j++){
            author_name= mc.getAuthor().get(j).getName();
            author_id = mc.getAuthor().get(j).getId();
        }
        // Appending an empty string lets a null title be logged as the text null.
        Log.i("TITLE", listofarticleresponsesList.get(position).getTitle() + "");
        // With an empty author list, author_name and author_id are null.
        // Magazine, vendor and a first category must be present.
        return TrendingRelatedFragmentItem.newInstance(listofarticleresponsesList.get(position).getTitle(),
                listofarticleresponsesList.get(position).getShortDesc(),
                img_url, listofarticleresponsesList.get(position).getId(), author_name
                , listofarticleresponsesList.get(position).getDuration(), listofarticleresponsesList.get(position).getAmount(),
                listofarticleresponsesList.get(position).getMagazineUrl(), listofarticleresponsesList.get(position).getBookmark(),
                listofarticleresponsesList.get(position).getShare_url(), listofarticleresponsesList.get(position).getSubscribe(),
                author_id,listofarticleresponsesList.get(position).getFollow(),listofarticleresponsesList.get(position).getPublishedDate(),
                listofarticleresponsesList.get(position).getMagazine().getId(), listofarticleresponsesList.get(position).getVendor().getId(),
                VikatanApplication.removeNull(listofarticleresponsesList.get(position).getCategory().get(0).getId()));

    }
    @Override
    public int getItemPosition(Object object) {
        // Defers to PagerAdapter, whose default answer is POSITION_UNCHANGED. Pages already built
        // therefore keep their fragments after notifyDataSetChanged; only pages created later read
        // the new list entries.
        return super.getItemPosition(object);
    }

    //Custom method for adding items
    public void addAll(List<Listofarticleresponse> mcList) {


        for (Listofarticleresponse mc : mcList) {
            add(mc);
        }
    }

    public void add(Listofarticleresponse mc) {
        // This only marks the change; the notifyDataSetChanged call waits for the next getCount,
        // so addAll with many items notifies once.
        doNotifyDataSetChangedOnce = true;
        listofarticleresponsesList.add(mc);
    }

    @Override
    public int getCount() {
        // Cleared before notifying, so a getCount made by the pager during the notification cannot
        // notify again.
        if (doNotifyDataSetChangedOnce) {
            doNotifyDataSetChangedOnce = false;
            notifyDataSetChanged();
        }
        return listofarticleresponsesList != null ? listofarticleresponsesList.size() : 0;
    }

    @Override
    public void transformPage(View page, float position) {

        commonLayout commonLayout = (commonLayout) page.findViewById(R.id.My_Search_Result_root);
        // Left of centre the page keeps scaleX 1. Right of centre it uses the absolute value of 1
        // minus the position, clamped at 0.5, so position 0.2 gives 0.8 and position 0.5 gives
        // 0.5.
        float scale = position < 0 ? 1 : Math.abs(1 - position);
        final float w = page.getWidth();
        final float h = page.getHeight();
        page.setScaleX(min(scale, 0.5f));
        page.setScaleY(1);
        page.setPivotX(w * 0.5f);
        page.setPivotY(h * 0.5f);
        // Position -0.5 moves the page half a width left. Position 0.4 moves it 0.1 of a width
        // left, against the direction of its offset.
        page.setTranslationX(position < 0 ? w * position : -w * position * 0.25f);

    }

    // returns the larger of the two values, never less than min
    private static final float min(float val, float min) {
        return val < min ? min : val;
    }
}
