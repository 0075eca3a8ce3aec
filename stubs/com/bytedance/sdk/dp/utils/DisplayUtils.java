/*
 * Stand-in for the content SDK's display helpers (dp and px by the screen density).
 */
package com.bytedance.sdk.dp.utils;

import android.content.Context;

public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static int dp2px(float dp) {
        return Math.round(dp * density());
    }

    public static int px2dp(int px) {
        return Math.round(px / density());
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    private static float density() {
        return InnerManager.getContext().getResources().getDisplayMetrics().density;
    }
}
