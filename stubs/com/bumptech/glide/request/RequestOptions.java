// Stand-in for Glide: the placeholder and bitmap transformation of a load.
package com.bumptech.glide.request;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;

public class RequestOptions {
    private Transformation<Bitmap> transformation;
    private int placeholderId;

    public static RequestOptions bitmapTransform(Transformation<Bitmap> transformation) {
        RequestOptions options = new RequestOptions();
        options.transformation = transformation;
        return options;
    }

    public RequestOptions placeholder(int resourceId) {
        placeholderId = resourceId;
        return this;
    }

    public Transformation<Bitmap> getTransformation() {
        return transformation;
    }

    public int getPlaceholderId() {
        return placeholderId;
    }
}
