/*
 * Stand-in for the content SDK's display helpers of the draw feed: dp2px dp to px, roundPx a px size rounded,
 * getScreenWidth and getScreenHeight the screen width and height in px, expandTouchArea widens a view's touch area
 * by px on each side.
 */
package com.bytedance.sdk.dp.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

public final class UIUtils {

    private UIUtils() {
    }

    public static int dp2px(float dp) {
        return DisplayUtils.dp2px(dp);
    }

    public static int roundPx(float px) {
        return Math.round(px);
    }

    public static float getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static void expandTouchArea(View view, int px) {
        View parent = (View) view.getParent();
        if (parent == null) {
            return;
        }
        parent.post(() -> {
            Rect area = new Rect();
            view.getHitRect(area);
            area.inset(-px, -px);
            parent.setTouchDelegate(new TouchDelegate(area, view));
        });
    }
}
