/*
 * Stand-in for the content SDK's entry point, as a host app uses it:
 * DPSdk.factory().createNewsOneTab(params).getFragment() gives the single-channel news feed.
 */
package com.bytedance.sdk.dp;

import com.bytedance.sdk.dp.proguard.news.DPNewsOneTabFragment;

public final class DPSdk {

    private DPSdk() {
    }

    public static IDPWidgetFactory factory() {
        return params -> {
            DPNewsOneTabFragment fragment = new DPNewsOneTabFragment(params);
            return () -> fragment;
        };
    }
}
