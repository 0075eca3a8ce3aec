/*
 * Stand-in for the content SDK's pull-to-refresh header of a news feed: a "refreshing" line.
 */
package com.bytedance.sdk.dp.host.core.view.news;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.bytedance.sdk.dp.dpsdk_live.R;

public class DPNewsRefreshView extends TextView {

    public DPNewsRefreshView(Context context) {
        super(context);
        setText(R.string.ttdp_news_refreshing);
        setTextColor(Color.GRAY);
        setGravity(Gravity.CENTER);
        setPadding(0, 32, 0, 32);
    }

    public void setBgColor(@ColorInt int color) {
        setBackgroundColor(color);
    }
}
