// Stand-in for Glide: decodes the resource, applies the requested bitmap transformation and shows it (placeholder first).
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

public class RequestBuilder<TranscodeType> {
    private final Context context;
    private final int resourceId;
    private RequestOptions options = new RequestOptions();

    RequestBuilder(Context context, int resourceId) {
        this.context = context;
        this.resourceId = resourceId;
    }

    public RequestBuilder<TranscodeType> apply(RequestOptions options) {
        this.options = options;
        return this;
    }

    /**
     * Decodes and transforms synchronously on the calling thread; Glide loads in the background
     * after the view is measured, while this stub uses the bitmap's size for an unmeasured view.
     */
    public void into(ImageView view) {
        if (options.getPlaceholderId() != 0) {
            view.setImageResource(options.getPlaceholderId());
        }
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
        if (bitmap == null) {
            return;
        }
        if (options.getTransformation() != null) {
            int w = view.getWidth() > 0 ? view.getWidth() : bitmap.getWidth();
            int h = view.getHeight() > 0 ? view.getHeight() : bitmap.getHeight();
            bitmap = options.getTransformation().transform(context, bitmap, w, h);
        }
        view.setImageDrawable(new BitmapDrawable(context.getResources(), bitmap));
    }
}
