/*
 * Stand-in for the content SDK's draw-feed adapter, for a feed of ad pages. It makes a DrawVideoAdHolder for each page
 * and drives it as the feed does: it inflates the holder's layout, calls initView on the first bind and bindView on
 * each bind (reset when the view comes back for another page), hands it the Activity, selects the page in view
 * (onSelected, and onUnselected for the page left), passes on the feed's resume and pause (onResume, onPause) and
 * recycles (onRecycled). A holder that is done moves the feed on to the next page.
 */
package com.bytedance.sdk.dp.proguard.drawad;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.utils.InnerManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdManager;
import unnamed.NewsAd;

public class DrawFeedAdapter extends RecyclerView.Adapter<DrawFeedAdapter.Page> implements DrawCallbacks.DrawListener {
    private final int sceneType;
    private final NewsAd slot;
    private final DPWidgetDrawParams params;
    private final List<DrawFeedItem> items;
    private final List<Page> attached = new ArrayList<>();
    private RecyclerView recyclerView;
    private int current;

    static class Page extends RecyclerView.ViewHolder {
        final DrawVideoAdHolder holder;
        int boundTo = RecyclerView.NO_POSITION;

        Page(View view, DrawVideoAdHolder holder) {
            super(view);
            this.holder = holder;
        }
    }

    public DrawFeedAdapter(int sceneType, NewsAd slot, DPWidgetDrawParams params, List<DrawFeedItem> items) {
        this.sceneType = sceneType;
        this.slot = slot;
        this.params = params;
        this.items = items;
        AdManager.getInstance().register(3, slot, params.mAdListener);
    }

    /** The feed shows the page at position. */
    public void selectPage(int position) {
        if (position == current) {
            return;
        }
        for (Page page : attached) {
            if (page.getBindingAdapterPosition() == current) {
                page.holder.onUnselected();
            }
        }
        current = position;
        for (Page page : attached) {
            if (page.getBindingAdapterPosition() == current) {
                page.holder.onSelected();
            }
        }
    }

    public void onResume() {
        for (Page page : attached) {
            page.holder.onResume();
        }
    }

    public void onPause() {
        for (Page page : attached) {
            page.holder.onPause();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Page onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        InnerManager.init(parent.getContext());
        DrawVideoAdHolder holder = new DrawVideoAdHolder(sceneType, slot, this, params);
        View view = LayoutInflater.from(parent.getContext()).inflate((Integer) holder.getLayoutId(), parent, false);
        return new Page(view, holder);
    }

    @Override
    public void onBindViewHolder(@NonNull Page page, int position) {
        DrawFeedItem item = items.get(position);
        if (page.boundTo == RecyclerView.NO_POSITION) {
            page.holder.initView(item, position, page.itemView);
        }
        page.holder.bindView(page.boundTo != RecyclerView.NO_POSITION && page.boundTo != position, item, position,
                page.itemView);
        page.boundTo = position;
        if (page.itemView.getContext() instanceof Activity) {
            page.holder.bindActivity((Activity) page.itemView.getContext(), null);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull Page page) {
        attached.add(page);
        if (page.getBindingAdapterPosition() == current) {
            page.holder.onSelected();
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull Page page) {
        attached.remove(page);
    }

    @Override
    public void onViewRecycled(@NonNull Page page) {
        page.holder.onRecycled();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onVideoStart() {
        // The page shows its own player: the feed has no cover to take away.
    }

    @Override
    public void onFinish(boolean next) {
        if (next && current + 1 < items.size()) {
            if (recyclerView != null) {
                recyclerView.scrollToPosition(current + 1);
            }
            selectPage(current + 1);
        }
    }

    @Override
    public void onItemPlay(DrawFeedItem item) {
        // Played items are not logged in this build.
    }

    @Override
    public int getCurrentPosition() {
        return current;
    }

    @Override
    public DrawCallbacks.StateListener getStateListener() {
        // A host sets no play-state listener on this feed.
        return null;
    }
}
