/*
 * Stand-in for the content SDK's image request, done with Glide: centerCrop crops to fill, resize(w, h) sets the size
 * in px, placeholder(res) the placeholder, into(view) loads the image into the view.
 */
package com.bytedance.sdk.dp.proguard.bs;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class ImageRequest {
    private final Context context;
    private final String url;
    private RequestOptions options = new RequestOptions();

    ImageRequest(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public void centerCrop() {
        options = options.centerCrop();
    }

    public void resize(int width, int height) {
        options = options.override(width, height);
    }

    public void placeholder(int placeholder) {
        options = options.placeholder(placeholder).error(placeholder);
    }

    public void into(ImageView view) {
        Glide.with(context).load(url).apply(options).into(view);
    }
}
