/*
 * attach adds a scroll listener; each scroll, and each resume, runs check, which walks the visible
 * positions against the ListAdapter's data list. A row seen for the first time is stamped with the
 * time and reported as shown. A news row still in view after the interval is reported as exposed.
 * Rows that have left view are dropped and reported as hidden at their current index. While some
 * visible news row still awaits exposure, check posts itself again after the interval, so exposure
 * is reported without further scrolling; reset cancels that post.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.proguard.adapter.ListAdapter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Watches which rows of a news list are on screen. It tells when a row comes into view and when it leaves (with its
 * position in the adapter), and when a news row has stayed in view for the interval (once per row until reset).
 */
public class ExposureHelper {
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so that removeCallbacks can cancel the check that postDelayed
     * queued.
     */
    private final Runnable check = this::check;
    /** The rows in view, with the time each came into view. */
    private final Map<Object, Long> shown = new HashMap<>();
    /**
     * add returning false blocks a second exposure report; NewsItem does not override equals, so
     * items are matched by identity.
     */
    private final Set<Object> exposed = new HashSet<>();
    private long interval;
    private RecyclerView recyclerView;
    private Callback callback;

    public interface Callback {
        void onItemExposed(@Nullable NewsItem item, long groupId, long createTime);

        void onItemHide(@Nullable Object item, int position);

        void onItemShow(@Nullable Object item, int position);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void attach(RecyclerView recyclerView, Callback callback) {
        this.recyclerView = recyclerView;
        this.callback = callback;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                check();
            }
        });
    }

    public void resume() {
        check();
    }

    /** Forgets what was in view (the positions have changed, or the page is hidden). */
    public void reset() {
        handler.removeCallbacks(check);
        shown.clear();
        exposed.clear();
    }

    private void check() {
        handler.removeCallbacks(check);
        // Needs a LinearLayoutManager and the SDK's ListAdapter; otherwise nothing is reported and
        // no new check is queued, since the pending one was just removed.
        if (recyclerView == null || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)
                || !(recyclerView.getAdapter() instanceof ListAdapter)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        List<Object> data = ((ListAdapter) recyclerView.getAdapter()).getDataList();
        long now = SystemClock.elapsedRealtime();
        Set<Object> inView = new HashSet<>();
        boolean pending = false;
        // Clamped to the data size; with no visible rows the first position is -1, which becomes
        // 0, and an empty list gives last = -1, so the loop is skipped.
        int last = Math.min(layoutManager.findLastVisibleItemPosition(), data.size() - 1);
        for (int i = Math.max(layoutManager.findFirstVisibleItemPosition(), 0); i <= last; i++) {
            Object item = data.get(i);
            inView.add(item);
            Long since = shown.get(item);
            if (since == null) {
                shown.put(item, now);
                callback.onItemShow(item, i);
            } else if (now - since >= interval && item instanceof NewsItem && exposed.add(item)) {
                NewsItem news = (NewsItem) item;
                callback.onItemExposed(news, news.getGroupId(), news.getCreateTime());
            }
            // Counts a news row seen for the first time in this pass as pending too, so the timer
            // starts.
            pending |= item instanceof NewsItem && !exposed.contains(item);
        }
        for (Iterator<Object> it = shown.keySet().iterator(); it.hasNext(); ) {
            Object item = it.next();
            if (!inView.contains(item)) {
                it.remove();
                // The index is looked up again because the row may have moved; a row no longer in
                // the data is dropped without a hide report.
                int position = data.indexOf(item);
                if (position >= 0) {
                    callback.onItemHide(item, position);
                }
            }
        }
        if (pending) {
            handler.postDelayed(check, interval);
        }
    }
}
