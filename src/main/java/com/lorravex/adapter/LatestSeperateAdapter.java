/*
 * Feeds a ViewPager with one fragment per related article and also serves as that pager's page
 * transformer. getItem maps a pager position onto the article list and takes the first media file
 * and the last listed author. It passes these, with the other article fields, to
 * LatestSeperateFragmentItem.newInstance. add and addAll append articles and raise a flag, and the
 * next getCount call turns that flag into one notifyDataSetChanged. transformPage narrows and
 * slides the pages to the right of the current one.
 */
package com.lorravex.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lorravex.Utills.LatestLinearLayout;
import com.lorravex.applications.VikatanApplication;
import com.lorravex.fragment.LatestSeperateFragmentItem;
import com.lorravex.retrofitPojos.seperatearticle.SeperateRelatedArticle;

import java.util.ArrayList;
import java.util.List;

public class LatestSeperateAdapter extends FragmentStatePagerAdapter implements ViewPager.PageTransformer {

    Context context;
    List<SeperateRelatedArticle> seperatereadArticle = new ArrayList<>();

    private LatestLinearLayout cur = null;
    private LatestLinearLayout next = null;
    private FragmentManager fm;
    private float scale;

    public LatestSeperateAdapter(Context context, List<SeperateRelatedArticle> seperatereadArticle, FragmentManager fm) {
        super(fm);
        this.fm = fm;
        this.context = context;
        // The caller's list itself is kept, so add and addAll append to that same list.
        this.seperatereadArticle = seperatereadArticle;

    }

    /**
     * getItem rewrites img_url, author_name and author_id on every call, and they carry values
     * only into that call's newInstance.
     */
    String article_id, img_url, mins, price, author_name, author_id;

    @Override
    public Fragment getItem(int postion) {

        // The modulo wraps the position into the list, so with 3 articles position 4 gives index
        // 1; since getCount returns the list size, positions normally stay below it.
        int index = postion % seperatereadArticle.size();
        SeperateRelatedArticle seperatereadArticles = seperatereadArticle.get(index);
        // Only the first media entry is used, and an article with no media gets an empty image
        // URL.
        if (seperatereadArticles.getMedia().size() > 0) {
            img_url = seperatereadArticles.getMedia().get(0).getFile();
        } else {
            img_url = "";
        }
        // With several authors, only the last author's name and id remain. With none, the fields
        // are null.
        author_name = null;
        author_id = null;
        for (int k = 0; k < seperatereadArticles.getAuthor().size(); k++) {
            author_name = seperatereadArticles.getAuthor().get(k).getName();
            author_id = seperatereadArticles.getAuthor().get(k).getId();
        }

        return LatestSeperateFragmentItem.newInstance(seperatereadArticle.get(index).getTitle(),
                seperatereadArticle.get(index).getShortDesc(), img_url, seperatereadArticle.get(index).getId(), author_name, seperatereadArticle.get(index).getDuration(), seperatereadArticle.get(index).getAmount(), seperatereadArticle.get(index).getMagazine_url(), seperatereadArticle.get(index).getBookmark(), seperatereadArticle.get(index).getShare_url(), seperatereadArticle.get(index).getSubscribe(), seperatereadArticle.get(index).getFollow(), author_id, seperatereadArticle.get(index).getPublishedDate(), seperatereadArticle.get(index).getMagazine().getId(), seperatereadArticle.get(index).getVendor().getId(), VikatanApplication.removeNull(seperatereadArticle.get(index).getCategory().get(0).getId()));
    }


    private boolean doNotifyDataSetChangedOnce = false;

    public void addAll(List<SeperateRelatedArticle> seperatereadArticles) {
        for (SeperateRelatedArticle result : seperatereadArticles) {
            add(result);
        }
    }

    public void add(SeperateRelatedArticle responseClass) {
        // Appending does not notify by itself; the flag defers one notifyDataSetChanged to the
        // next getCount call.
        doNotifyDataSetChangedOnce = true;
        seperatereadArticle.add(responseClass);
    }


    @Override
    public int getCount() {
        if (doNotifyDataSetChangedOnce) {
            // The flag is cleared before notifyDataSetChanged, so a getCount call made during the
            // refresh sees false and does not notify again.
            doNotifyDataSetChangedOnce = false;
            notifyDataSetChanged();
        }
        return (seperatereadArticle != null) ? seperatereadArticle.size() : 0;
    }

    public static final float BIG_SCALE = 0.9f;
    public static final float SMALL_SCALE = 0.89f;

    public static final float DIFF_SCALE = 0.00999999f;

    @Override
    public void transformPage(View view, float position) {
        float pageWidth = view.getHeight();
        float pageTranslationX = view.getWidth();
        float maxTranslateOffsetX = pageTranslationX * 0.25f;
        float maxScaleFactor = .5f;

        // Pages left of the current one keep scale 1 and shift by their width times position.
        // Pages to the right shrink horizontally to |1 - position|, never below 0.5. For a 1000 px
        // wide page, position 1 gives scale 0.5 and a -250 px shift, and position -0.5 gives scale
        // 1 and a -500 px shift.
        float absolutePosition = Math.abs(1 - position);
        view.setScaleX(min(position < 0 ? 1f : absolutePosition, maxScaleFactor));
        view.setScaleY(1f);

        view.setPivotX(pageTranslationX * .5f);
        view.setPivotY(pageWidth * .5f);
        view.setTranslationX(position < 0 ? pageTranslationX * position : -maxTranslateOffsetX * position);
    }

    // Returns the larger of the two values, so the scale never drops below min
    private static final float min(float val, float min) {
        return val < min ? min : val;
    }
}
