/*
 * Stand-in for the content SDK's "loading more" row of a news feed (its text comes from its layout).
 */
package com.bytedance.sdk.dp.host.core.view.news;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class DPNewsLoadMoreView extends LinearLayout {

    public DPNewsLoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
