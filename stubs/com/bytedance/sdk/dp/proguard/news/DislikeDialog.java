/*
 * Stand-in for the content SDK's dislike dialog: a button for each dislike reason of the item; a tap closes the
 * dialog and tells the listener.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.LinearLayout;

import unnamed.DislikeInfo;
import unnamed.NewsItem;

public class DislikeDialog extends Dialog {
    private Listener listener;

    public interface Listener {
        void onDislike(DislikeInfo info);
    }

    private DislikeDialog(Activity activity, NewsItem item) {
        super(activity);
        LinearLayout reasons = new LinearLayout(activity);
        reasons.setOrientation(LinearLayout.VERTICAL);
        for (DislikeInfo info : item.getDislikeOptions()) {
            Button button = new Button(activity);
            button.setText(info.getName());
            button.setOnClickListener(v -> {
                dismiss();
                if (listener != null) {
                    listener.onDislike(info);
                }
            });
            reasons.addView(button);
        }
        setContentView(reasons);
    }

    public static DislikeDialog create(Activity activity, NewsItem item, Listener listener) {
        DislikeDialog dialog = new DislikeDialog(activity, item);
        dialog.listener = listener;
        return dialog;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
