// Stand-in for PeekAndPop: long-pressing a given view shows the inflated peek layout over the activity until release.
package com.peekandpop.shalskar.peekandpop;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class PeekAndPop {
    private final Activity activity;
    private final FrameLayout overlay;
    private final View peekView;
    private final ViewGroup parentViewGroup;

    private PeekAndPop(Builder builder) {
        activity = builder.activity;
        parentViewGroup = builder.parentViewGroup;
        overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(Color.argb(160, 0, 0, 0));
        peekView = LayoutInflater.from(activity).inflate(builder.peekLayoutId, overlay, false);
        ((FrameLayout.LayoutParams) peekView.getLayoutParams()).gravity = Gravity.CENTER;
        overlay.addView(peekView);
        for (View v : builder.longClickViews) {
            v.setOnLongClickListener(view -> {
                show();
                return true;
            });
            v.setOnTouchListener((view, event) -> {
                int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    hide();
                }
                return false;
            });
        }
    }

    public View getPeekView() {
        return peekView;
    }

    /**
     * Attaches the overlay at once, unlike the library, which animates the peek view in.
     */
    private void show() {
        if (overlay.getParent() == null) {
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(overlay,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (parentViewGroup != null) {
            parentViewGroup.requestDisallowInterceptTouchEvent(true);
        }
    }

    private void hide() {
        if (overlay.getParent() != null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        if (parentViewGroup != null) {
            parentViewGroup.requestDisallowInterceptTouchEvent(false);
        }
    }

    public static class Builder {
        private final Activity activity;
        private int peekLayoutId;
        private View[] longClickViews = new View[0];
        private ViewGroup parentViewGroup;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder peekLayout(int peekLayoutId) {
            this.peekLayoutId = peekLayoutId;
            return this;
        }

        public Builder longClickViews(View... views) {
            this.longClickViews = views;
            return this;
        }

        public Builder parentViewGroupToDisallowTouchEvents(ViewGroup parentViewGroup) {
            this.parentViewGroup = parentViewGroup;
            return this;
        }

        public PeekAndPop build() {
            return new PeekAndPop(this);
        }
    }
}
