package com.lorravex.Utills;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LatestLinearLayout extends LinearLayout {
    public LatestLinearLayout(Context context) {
        super(context);
    }

    public LatestLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
