/*
 * Stand-in for the content SDK's image loader: Ջ(context) gives the loader, ჯ(url) a request for the image at url.
 */
package com.bytedance.sdk.dp.proguard.bs;

import android.content.Context;

public class t {
    private final Context context;

    private t(Context context) {
        this.context = context.getApplicationContext();
    }

    public static t Ջ(Context context) {
        return new t(context);
    }

    public u1188 ჯ(String url) {
        return new u1188(context, url);
    }
}
