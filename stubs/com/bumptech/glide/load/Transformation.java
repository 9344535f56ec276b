// Stand-in for Glide: a change applied to a decoded resource before it is shown.
package com.bumptech.glide.load;

import android.content.Context;

public interface Transformation<T> {
    T transform(Context context, T resource, int outWidth, int outHeight);
}
