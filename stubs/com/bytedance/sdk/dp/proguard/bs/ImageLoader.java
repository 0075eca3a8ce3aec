/*
 * Stand-in for the content SDK's image loader: Ջ(context) gives the loader, ჯ(url) a request for the image at url.
 */
package com.bytedance.sdk.dp.proguard.bs;

import android.content.Context;

public class ImageLoader {
    private final Context context;

    private ImageLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ImageLoader Ջ(Context context) {
        return new ImageLoader(context);
    }

    public ImageRequest ჯ(String url) {
        return new ImageRequest(context, url);
    }
}
