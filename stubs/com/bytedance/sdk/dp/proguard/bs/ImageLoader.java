/*
 * Stand-in for the content SDK's image loader: with(context) gives the loader, load(url) a request for the image at url.
 */
package com.bytedance.sdk.dp.proguard.bs;

import android.content.Context;

public class ImageLoader {
    private final Context context;

    private ImageLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageRequest load(String url) {
        return new ImageRequest(context, url);
    }
}
