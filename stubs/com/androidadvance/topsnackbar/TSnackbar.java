// Stand-in for TopSnackbar: a message bar shown at the top of the window's content, removed after its duration.
package com.androidadvance.topsnackbar;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TSnackbar {
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    private final ViewGroup parent;
    private final LinearLayout view;
    private final int duration;

    /**
     * This stub has no LENGTH_INDEFINITE; every shown bar is removed after its duration, as a
     * plain delayed callback without the library's slide-in animation.
     */
    private TSnackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        view = new LinearLayout(parent.getContext());
        view.setBackgroundColor(Color.DKGRAY);
        TextView textView = new TextView(parent.getContext());
        textView.setId(android.support.design.R.id.snackbar_text);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int pad = (int) (parent.getResources().getDisplayMetrics().density * 14);
        textView.setPadding(pad + pad / 7, pad, pad + pad / 7, pad);
        view.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public static TSnackbar make(View view, CharSequence text, int duration) {
        View content = view.getRootView().findViewById(android.R.id.content);
        ViewGroup parent = content instanceof ViewGroup ? (ViewGroup) content : (ViewGroup) view;
        return new TSnackbar(parent, text, duration);
    }

    public View getView() {
        return view;
    }

    public void show() {
        if (view.getParent() == null) {
            if (parent instanceof FrameLayout) {
                parent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
            } else {
                parent.addView(view, 0);
            }
        }
        parent.postDelayed(this::dismiss, duration == LENGTH_SHORT ? 1500 : duration == LENGTH_LONG ? 2750 : duration);
    }

    private void dismiss() {
        if (view.getParent() == parent) {
            parent.removeView(view);
        }
    }
}
