/*
 * Stand-in for the content SDK's image request, done with Glide: ቭ crops to fill, ჯ(w, h) sets the size in px,
 * ᆲ(res) the placeholder, ਫ(view) loads the image into the view.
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

    public void ቭ() {
        options = options.centerCrop();
    }

    public void ჯ(int width, int height) {
        options = options.override(width, height);
    }

    public void ᆲ(int placeholder) {
        options = options.placeholder(placeholder).error(placeholder);
    }

    public void ਫ(ImageView view) {
        Glide.with(context).load(url).apply(options).into(view);
    }
}
