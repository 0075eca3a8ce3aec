/*
 * Stand-in for the content SDK's display helpers of the draw feed: Ջ dp to px, ӈ a px size rounded, ࠍ and ᑼ the screen
 * width and height in px, ჯ widens a view's touch area by px on each side.
 */
package com.bytedance.sdk.dp.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

public final class UIUtils {

    private UIUtils() {
    }

    public static int Ջ(float dp) {
        return DisplayUtils.dp2px(dp);
    }

    public static int ӈ(float px) {
        return Math.round(px);
    }

    public static float ࠍ(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int ᑼ(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static void ჯ(View view, int px) {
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
