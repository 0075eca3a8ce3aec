/*
 * Stand-in for the content SDK's news list adapter: a news row (StatusListItem) for each NewsItem, beside the header
 * rows that the page adds. The list ad slot brings no rows: the ad service stand-in serves no list ads.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.proguard.adapter.ListAdapter;
import com.bytedance.sdk.dp.proguard.item.ListItem;

import java.util.List;

import unnamed.NewsAd;
import unnamed.NewsItem;

public class NewsAdapter extends ListAdapter {
    private final Listener listener;

    public interface Listener {
        boolean isVisible();

        Activity getActivity();

        void onItemShow(NewsItem newsItem, long groupId, long createTime);

        /** The reader disliked the item (anchor: the button tapped). */
        void onDislike(View anchor, Object item);
    }

    public NewsAdapter(Context context, Listener listener, NewsAd listAd, DPWidgetNewsParams params, String category) {
        this.listener = listener;
    }

    @Override
    protected ListItem createItem(Object data) {
        return data instanceof NewsItem ? new StatusListItem((NewsItem) data, listener) : null;
    }

    public void updateStatus(long groupId, int status) {
        for (ListItem item : getItems()) {
            if (item instanceof StatusListItem && ((NewsItem) item.getData()).getGroupId() == groupId) {
                ((StatusListItem) item).updateStatus(status);
            }
        }
    }

    public void updateLike(long groupId, boolean liked) {
        List<Object> data = getDataList();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) instanceof NewsItem && ((NewsItem) data.get(i)).getGroupId() == groupId) {
                ((NewsItem) data.get(i)).setLiked(liked);
                notifyItemChanged(i);
            }
        }
    }
}
