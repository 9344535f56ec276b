package com.lorravex.Utills;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class commonLayout extends LinearLayout {
    public commonLayout(Context context) {
        super(context);
    }

    public commonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
