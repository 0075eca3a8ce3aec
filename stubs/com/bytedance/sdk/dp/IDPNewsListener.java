/*
 * Stand-in for the content SDK's news-feed listener that a host may set; every call is optional.
 */
package com.bytedance.sdk.dp;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;

public abstract class IDPNewsListener {
    public void onDPRefreshFinish() {
    }

    public void onDPNewsScrollTop(Map<String, Object> map) {
    }

    public void onDPNewsOtherE(Map<String, Object> map) {
    }

    /** A view to show above the "__all__" feed, or null. */
    public View onDPStickView(Activity activity, RecyclerView recyclerView) {
        return null;
    }

    /** The group ids of the given news that the host wants removed, or null. */
    public List<Long> onDPNewsFilter(List<Map<String, Object>> news) {
        return null;
    }
}
