/*
 * Stand-in for the content SDK's refresh layout: a vertical layout around its list (the first child). Pulling down
 * at the top past 64 dp calls the refresh listener, pulling up at the end the load listener; each shows its header
 * or footer view until setRefreshing(false) or setLoading(false).
 */
package com.bytedance.sdk.dp.host.core.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class DPRefreshLayout extends LinearLayout {
    private final int touchSlop;
    private final float pullDistance;
    private View content;
    private View refreshView;
    private View loadView;
    private OnRefreshListener refreshListener;
    private OnLoadListener loadListener;
    private boolean refreshing;
    private boolean loading;
    private boolean needRequestDisallowIntercept;
    private float downY;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadListener {
        void onLoad();
    }

    public DPRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = 64 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
    }

    public void setNeedRequestDisallowIntercept(boolean need) {
        needRequestDisallowIntercept = need;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        loadListener = listener;
    }

    public void setRefreshView(View view) {
        refreshView = view;
        view.setVisibility(refreshing ? VISIBLE : GONE);
        addView(view, 0);
    }

    public void setLoadView(View view) {
        loadView = view;
        view.setVisibility(loading ? VISIBLE : GONE);
        addView(view);
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        if (refreshView != null) {
            refreshView.setVisibility(refreshing ? VISIBLE : GONE);
        }
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        if (loadView != null) {
            loadView.setVisibility(loading ? VISIBLE : GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            if (needRequestDisallowIntercept && getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return false;
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && pullDirection(event.getY() - downY, touchSlop) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int direction = pullDirection(event.getY() - downY, pullDistance);
            if (direction > 0) {
                setRefreshing(true);
                refreshListener.onRefresh();
            } else if (direction < 0) {
                setLoading(true);
                loadListener.onLoad();
            }
        }
        return true;
    }

    /** 1: a pull down at the top, -1: a pull up at the end, 0: neither (or already busy). */
    private int pullDirection(float dy, float distance) {
        if (refreshing || loading || content == null) {
            return 0;
        }
        if (dy > distance && refreshListener != null && !content.canScrollVertically(-1)) {
            return 1;
        }
        if (dy < -distance && loadListener != null && !content.canScrollVertically(1)) {
            return -1;
        }
        return 0;
    }
}
