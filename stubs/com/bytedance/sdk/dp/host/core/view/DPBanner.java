/*
 * Stand-in for the content SDK's banner view: the banners' titles side by side.
 */
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class DPBanner extends LinearLayout {

    public interface Item {
        String getTitle();
    }

    public DPBanner(Context context) {
        super(context);
    }

    public void setItems(List<Item> items) {
        removeAllViews();
        for (Item item : items) {
            TextView title = new TextView(getContext());
            title.setText(item.getTitle());
            title.setGravity(Gravity.CENTER);
            title.setPadding(0, 24, 0, 24);
            addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
