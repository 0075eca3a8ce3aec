/*
 * Stand-in for the content SDK's banner row at the top of the "__all__" feed.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.dp.host.core.view.DPBanner;
import com.bytedance.sdk.dp.proguard.item.ItemViewHolder;
import com.bytedance.sdk.dp.proguard.item.ListItem;

import java.util.List;

class BannerListItem extends ListItem {
    private final List<DPBanner.Item> banners;

    BannerListItem(List<DPBanner.Item> banners) {
        this.banners = banners;
    }

    @Override
    public Object getData() {
        return banners;
    }

    @Override
    public View createView(ViewGroup parent) {
        return new DPBanner(parent.getContext());
    }

    @Override
    public void bind(ItemViewHolder holder) {
        ((DPBanner) holder.itemView).setItems(banners);
    }
}
