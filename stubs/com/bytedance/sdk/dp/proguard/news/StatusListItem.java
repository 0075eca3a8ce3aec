/*
 * Stand-in for the content SDK's news row: title, source and a dislike button. A read item (status not 0) shows its
 * title dimmed, a liked one a heart.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.item.ItemViewHolder;
import com.bytedance.sdk.dp.proguard.item.ListItem;

import unnamed.NewsItem;

class StatusListItem extends ListItem {
    private final NewsItem news;
    private final NewsAdapter.Listener listener;
    private View view;

    StatusListItem(NewsItem news, NewsAdapter.Listener listener) {
        this.news = news;
        this.listener = listener;
    }

    @Override
    public Object getData() {
        return news;
    }

    @Override
    public View createView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.ttdp_news_item, parent, false);
    }

    @Override
    public void bind(ItemViewHolder holder) {
        view = holder.itemView;
        view.setTag(this);
        ((TextView) view.findViewById(R.id.ttdp_news_item_source)).setText(news.getSource());
        view.findViewById(R.id.ttdp_news_item_dislike).setOnClickListener(v -> listener.onDislike(v, news));
        show();
    }

    void updateStatus(int status) {
        news.setStatus(status);
        if (view != null && view.getTag() == this) {
            show();
        }
    }

    private void show() {
        TextView title = view.findViewById(R.id.ttdp_news_item_title);
        title.setText(news.isLiked() ? news.getTitle() + " ♥" : news.getTitle());
        title.setAlpha(news.getStatus() == 0 ? 1F : 0.5F);
    }
}
