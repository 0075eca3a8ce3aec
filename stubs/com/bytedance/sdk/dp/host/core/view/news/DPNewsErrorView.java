/*
 * Stand-in for the content SDK's error view of a news feed: a tip and a retry button (hidden when there is simply no
 * data).
 */
package com.bytedance.sdk.dp.host.core.view.news;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.dp.dpsdk_live.R;

public class DPNewsErrorView extends LinearLayout {

    public DPNewsErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.ttdp_news_error_view, this);
    }

    public void setRetryListener(View.OnClickListener listener) {
        findViewById(R.id.ttdp_news_error_retry).setOnClickListener(listener);
    }

    public void setTipText(String text) {
        ((TextView) findViewById(R.id.ttdp_news_error_tip)).setText(text);
    }

    public void setNoDataMode(boolean noData) {
        findViewById(R.id.ttdp_news_error_retry).setVisibility(noData ? GONE : VISIBLE);
    }
}
