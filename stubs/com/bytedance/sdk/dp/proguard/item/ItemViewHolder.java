/*
 * Stand-in for the content SDK's list view holder.
 */
package com.bytedance.sdk.dp.proguard.item;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemViewHolder extends RecyclerView.ViewHolder {

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
