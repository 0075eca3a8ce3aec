/*
 * Stand-in for the content SDK's entry point, as a host app uses it:
 * DPSdk.factory().createNewsOneTab(params).getFragment() gives the single-channel news feed,
 * DPSdk.factory().createDraw(params).getFragment() the draw feed.
 */
package com.bytedance.sdk.dp;

import com.bytedance.sdk.dp.proguard.drawad.DrawFeedFragment;
import com.bytedance.sdk.dp.proguard.news.DPNewsOneTabFragment;

public final class DPSdk {

    private DPSdk() {
    }

    public static IDPWidgetFactory factory() {
        return new IDPWidgetFactory() {
            @Override
            public IDPWidget createNewsOneTab(DPWidgetNewsParams params) {
                DPNewsOneTabFragment fragment = new DPNewsOneTabFragment(params);
                return () -> fragment;
            }

            @Override
            public IDPWidget createDraw(DPWidgetDrawParams params) {
                DrawFeedFragment fragment = new DrawFeedFragment(params);
                return () -> fragment;
            }
        };
    }
}
