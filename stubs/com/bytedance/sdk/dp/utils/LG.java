/*
 * Stand-in for the content SDK's logger: android.util.Log.
 */
package com.bytedance.sdk.dp.utils;

import android.util.Log;

public final class LG {

    private LG() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String tag, String msg, Throwable error) {
        Log.d(tag, msg, error);
    }

    public static void e(String tag, String msg, Throwable error) {
        Log.e(tag, msg, error);
    }
}
