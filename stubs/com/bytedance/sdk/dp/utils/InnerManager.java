/*
 * Stand-in for the content SDK's holder of the application context. The SDK's fragment and the draw-feed adapter hand
 * it the context they are attached to.
 */
package com.bytedance.sdk.dp.utils;

import android.content.Context;

public final class InnerManager {
    private static Context context;

    private InnerManager() {
    }

    public static void init(Context context) {
        InnerManager.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
