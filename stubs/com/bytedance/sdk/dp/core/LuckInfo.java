/*
 * Stand-in for the content SDK's reward ("luck") state. Rewards are not part of this build: no reward callback is set
 * and no reward view is made. The global draw and grid ad listeners stay unset unless a host sets them.
 */
package com.bytedance.sdk.dp.core;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.dp.IDPAdListener;

public final class LuckInfo {
    public static IDPAdListener sDrawAdListener;
    public static IDPAdListener sGridAdListener;
    public static Object sCallback;

    private LuckInfo() {
    }

    /** The reward view of a scene: none here. */
    public static View createLuckView(Context context, String scene) {
        return null;
    }
}
