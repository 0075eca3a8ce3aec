/*
 * Stand-in for the content SDK's loading view: a line of text.
 */
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class DPLoadingView extends TextView {

    public DPLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
