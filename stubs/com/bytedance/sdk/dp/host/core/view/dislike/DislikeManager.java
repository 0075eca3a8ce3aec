/*
 * Stand-in for the content SDK's dislike popup: a DPDislikeRelativeLayout shown under the anchor; its button closes
 * the popup and tells the callback.
 */
package com.bytedance.sdk.dp.host.core.view.dislike;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public final class DislikeManager {
    private static final DislikeManager INSTANCE = new DislikeManager();

    public static DislikeManager getInstance() {
        return INSTANCE;
    }

    public void show(Activity activity, View anchor, DPDislikeRelativeLayout.Callback callback) {
        if (activity == null || anchor == null) {
            return;
        }
        PopupWindow[] popup = new PopupWindow[1];
        DPDislikeRelativeLayout panel = new DPDislikeRelativeLayout(activity, () -> {
            popup[0].dismiss();
            callback.call();
        });
        popup[0] = new PopupWindow(panel, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup[0].showAsDropDown(anchor);
    }
}
