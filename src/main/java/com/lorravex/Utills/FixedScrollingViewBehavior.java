package com.lorravex.Utills;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

public class FixedScrollingViewBehavior extends AppBarLayout.ScrollingViewBehavior {

        public FixedScrollingViewBehavior() {
        }

        public FixedScrollingViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

        @Override
        public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        int height = child.getLayoutParams().height;
        // If match_parent height, find AppBarLayout sibling and adjust topInset
        if (height == CoordinatorLayout.LayoutParams.MATCH_PARENT) {
final List<View> dependencies = parent.getDependencies(child);
final AppBarLayout appBarLayout = findFirstAppBarLayout(dependencies);

        if (appBarLayout != null && ViewCompat.isLaidOut(appBarLayout)) {
        if (ViewCompat.getFitsSystemWindows(appBarLayout)) {
        ViewCompat.setFitsSystemWindows(child, true);
        }

        // Following is performed only for measurement phase
        // Find available space, subtracting height of AppBarLayout
        int availableHeight = parent.getHeight();

        // if AppBarLayout is visible use it's height to offset
final int appBarLayoutScrollRange = appBarLayout.getTotalScrollRange();
        final int totalScrollRangePartial = Math.min(appBarLayoutScrollRange, parent.getHeight() - heightUsed);
final int appBarLayoutHeight = appBarLayout.getMeasuredHeight() - totalScrollRangePartial;

        availableHeight -= appBarLayoutHeight;

        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
        availableHeight, View.MeasureSpec.EXACTLY);

        // Now measure our child as if we were laid out below AppBarLayout
        // First measure with original width spec, but new height
        parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed,
        heightMeasureSpec, heightUsed);

        return true;
        }
        }

        return false;
        }

    private static AppBarLayout findFirstAppBarLayout(List<View> views) {
        final int size = views.size();
        for (int i = 0; i < size; i++) {
            final View view = views.get(i);
            if (view instanceof AppBarLayout) {
                return (AppBarLayout)view;
            }
        }
        return null;
    }
}
