/*
 * Stand-in for the content SDK's dislike panel: one "not interested" button that closes the panel's owner and tells
 * its callback.
 */
package com.bytedance.sdk.dp.host.core.view.dislike;

import android.content.Context;
import android.graphics.Color;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.dp.dpsdk_live.R;

public class DPDislikeRelativeLayout extends RelativeLayout {

    public interface Callback {
        void call();
    }

    public DPDislikeRelativeLayout(Context context, Callback callback) {
        super(context);
        TextView button = new TextView(context);
        button.setText(R.string.ttdp_news_dislike);
        button.setTextColor(Color.BLACK);
        button.setBackgroundColor(Color.WHITE);
        button.setPadding(32, 24, 32, 24);
        button.setOnClickListener(v -> callback.call());
        addView(button);
    }
}
