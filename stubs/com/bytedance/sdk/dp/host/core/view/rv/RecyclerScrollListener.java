/*
 * Stand-in for the content SDK's list scroll listener: it reports coming within getLoadMoreThreshold() rows of the
 * end while scrolling down, stopping, and stopping at the top.
 */
package com.bytedance.sdk.dp.host.core.view.rv;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerScrollListener extends RecyclerView.OnScrollListener {

    protected int getLoadMoreThreshold() {
        return 1;
    }

    protected void onLoadMore() {
    }

    protected void onScrollIdle() {
    }

    protected void onScrollTop() {
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            onScrollIdle();
            if (!recyclerView.canScrollVertically(-1)) {
                onScrollTop();
            }
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0 && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1 - getLoadMoreThreshold()) {
                onLoadMore();
            }
        }
    }
}
