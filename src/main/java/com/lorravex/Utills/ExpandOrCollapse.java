/*
 * Animates a view's height from its current height to a target over a given duration, writing the
 * new height into the view's layout params on each frame. expand makes the view visible first, and
 * collapse leaves visibility as it is.
 */
package com.lorravex.Utills;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class ExpandOrCollapse {

    public ExpandOrCollapse(){

    }

    public static void expand(final View view, int duration, int targetHeight) {

        // getHeight is 0 before the view has been laid out, so a view not yet laid out animates
        // from 0.
        int prevHeight  = view.getHeight();

        // The view is made visible before the animation starts, so the growing height can be seen.
        view.setVisibility(View.VISIBLE);
        ValueAnimator valueAnimator = ValueAnimator.ofInt(prevHeight, targetHeight);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                // Changing the layout params alone does not re-measure the view, so requestLayout
                // is needed to apply the new height on the next layout pass.
                view.requestLayout();
            }
        });
        // With prevHeight 40, a target of 200 and a duration of 300, each frame sets a height
        // between 40 and 200, changing fast at first and slowly near 200.
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(duration);
        valueAnimator.start();
    }

    /**
     * The direction is not checked, so either method can grow or shrink the view; they differ only
     * in the visibility change.
     */
    public static void collapse(final View view, int duration, int targetHeight) {

        int prevHeight  = view.getHeight();
        ValueAnimator valueAnimator = ValueAnimator.ofInt(prevHeight, targetHeight);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                view.requestLayout();
            }
        });
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(duration);
        valueAnimator.start();
    }

}
