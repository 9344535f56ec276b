package com.lorravex.Utills;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TrendingImageView extends ImageView {
    public TrendingImageView(Context context) {
        super(context);
    }

    public TrendingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
