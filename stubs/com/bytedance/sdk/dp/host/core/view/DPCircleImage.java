/*
 * Stand-in for the content SDK's round image view (it draws the image square).
 */
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.widget.ImageView;

public class DPCircleImage extends ImageView {

    public DPCircleImage(Context context) {
        super(context);
    }
}
