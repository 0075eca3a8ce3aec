/*
 * Stand-in for the content SDK's list item: one row of a ListAdapter, made from one piece of data. Rows of one class
 * share their views.
 */
package com.bytedance.sdk.dp.proguard.item;

import android.view.View;
import android.view.ViewGroup;

public abstract class ListItem {

    public abstract Object getData();

    public abstract View createView(ViewGroup parent);

    /** Shows this row in a view that createView made. */
    public void bind(ItemViewHolder holder) {
    }
}
