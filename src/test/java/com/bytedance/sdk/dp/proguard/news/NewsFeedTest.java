/*
 * Robolectric tests of the one-tab news feed that DPSdk builds, run against a local HTTP server
 * whose base URL goes into the garrilix.api system property before each test and out after it.
 * open() adds the feed fragment to a new activity and returns its list's NewsAdapter; because
 * answers arrive off the main thread, await() alternates idling the main looper with short sleeps
 * until a condition holds. The tests refresh by a synthetic pull-down, load more by scrolling,
 * dislike through a row's dialog and switch connectivity through the ConnectivityManager shadow,
 * then compare group ids, toasts and what a later feed shows.
 */
package com.bytedance.sdk.dp.proguard.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.bunative.BaseNativeData;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StubServer;
import unnamed.NewsItem;

@RunWith(RobolectricTestRunner.class)
public class NewsFeedTest {
    private HttpServer server;
    private Fragment fragment;
    private View page;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; baseUrl reports the one in use.
        server = StubServer.start(0);
        System.setProperty("garrilix.api", StubServer.baseUrl(server));
    }

    @After
    public void stopServer() {
        server.stop(0);
        // Cleared so the property does not outlive this test's server.
        System.clearProperty("garrilix.api");
    }

    /** The news feed as a host shows it. */
    private NewsAdapter open(DPWidgetNewsParams params) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = DPSdk.factory().createNewsOneTab(params).getFragment();
        // commitNow creates the fragment's view at once, so getView on the next line is not null.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        page = fragment.getView();
        return (NewsAdapter) list().getAdapter();
    }

    private RecyclerView list() {
        return page.findViewById(R.id.ttdp_news_rv);
    }

    private String toast() {
        return ((TextView) page.findViewById(R.id.ttdp_news_error_toast_text)).getText().toString();
    }

    private static String text(int id, Object... args) {
        return org.robolectric.RuntimeEnvironment.getApplication().getString(id, args);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // A wall-clock deadline of 5 s: the server answers on its own threads, which the
        // Robolectric clock does not drive.
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Idling delivers whatever the background work has posted to the main thread; the
            // sleep gives that work time to run.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    private static List<Long> ids(NewsAdapter adapter) {
        List<Long> ids = new ArrayList<>();
        for (Object item : adapter.getDataList()) {
            // Each row is cast to NewsItem; a list with a banner row, whose row 0 is a List, would
            // throw here.
            ids.add(((NewsItem) item).getGroupId());
        }
        return ids;
    }

    private void pullDown() {
        View layout = page.findViewById(R.id.ttdp_news_refresh_layout);
        long now = SystemClock.uptimeMillis();
        // A drag from y 10 to y 400 over 150 ms, far enough for the refresh layout to start a
        // refresh.
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 100, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    private static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void feedLoadsRefreshesLoadsMoreDislikesAndCaches() throws Exception {
        DPWidgetNewsParams params = new DPWidgetNewsParams();
        params.mRoundCornerStyle = true;
        NewsAdapter adapter = open(params);

        // The first page holds 10 items starting at 7001, and the update toast is formatted with
        // that count.
        await(() -> adapter.getItemCount() == 10);
        assertEquals(7001L, (long) ids(adapter).get(0));
        assertEquals(text(R.string.ttdp_news_update_toast_text, 10), toast());

        // Scrolling far past the end loads the next page, which adds 4 items ending at 7014.
        list().scrollBy(0, 100000);
        await(() -> adapter.getItemCount() == 14);
        assertEquals(7014L, (long) ids(adapter).get(13));

        // Back at the top so the drag starts a refresh, which replaces the 14 rows with a fresh
        // 10.
        list().scrollBy(0, -100000);
        pullDown();
        await(() -> adapter.getItemCount() == 10);

        dislike(0);
        await(() -> adapter.getItemCount() == 9);
        assertFalse(ids(adapter).contains(7001L));
        assertEquals(text(R.string.ttdp_dislike_toast), ShadowToast.getTextOfLatestToast());

        // The refreshed page fills to 10 ending at 7011 and still leaves the disliked 7001 out.
        pullDown();
        await(() -> adapter.getItemCount() == 10 && ids(adapter).get(9) == 7011L);
        assertFalse(ids(adapter).contains(7001L));

        // A page opened later, with the server gone, shows the cached first page.
        server.stop(0);
        NewsAdapter again = open(new DPWidgetNewsParams());
        assertEquals(ids(adapter), ids(again));
    }

    /** Taps the dislike button of the row at [position] and picks "看过了" in its dialog. */
    private void dislike(int position) {
        list().findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ttdp_news_item_dislike).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "看过了");
    }

    private static void clickText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Exactly one match, so the click cannot land on some other view with that text.
        assertEquals(1, found.size());
        found.get(0).performClick();
    }

    @Test
    public void offlineShowsTheErrorViewAndRetryLoadsWhenBackOnline() throws Exception {
        // Offline before the feed opens, so its first load fails into the error view.
        setOnline(false);
        NewsAdapter adapter = open(new DPWidgetNewsParams());
        View error = page.findViewById(R.id.ttdp_news_error_view);
        assertEquals(View.VISIBLE, error.getVisibility());

        setOnline(true);
        // Back online, the retry button loads the 10 items and hides the error view.
        error.findViewById(R.id.ttdp_news_error_retry).performClick();
        await(() -> adapter.getItemCount() == 10);
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void failedRefreshAndDislikeOfflineKeepTheList() throws Exception {
        DPWidgetNewsParams params = new DPWidgetNewsParams();
        params.mRoundCornerStyle = true;
        NewsAdapter adapter = open(params);
        await(() -> adapter.getItemCount() == 10);
        server.stop(0);
        // Server stopped and network off, so the refresh and the dislike below both fail.
        setOnline(false);

        pullDown();
        await(() -> toast().equals(text(R.string.ttdp_news_error_toast_text)));
        assertEquals(10, adapter.getItemCount());

        dislike(0);
        // String.valueOf turns the toast's CharSequence into a String, since String.equals matches
        // only another String.
        await(() -> text(R.string.ttdp_request_fail_tip).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(ids(adapter).contains(7001L));
    }

    @Test
    public void aFeedViewMadeAgainShowsTheLastSavedPageWithOneBanner() throws Exception {
        open(new DPWidgetNewsParams());
        await(() -> list().getAdapter().getItemCount() == 10);

        DPWidgetNewsParams params = new DPWidgetNewsParams();
        params.mRoundCornerStyle = true;
        params.mBannerDatas = Collections.singletonList(new BaseNativeData() {
            @Override
            public String getTitle() {
                return "banner";
            }
        });
        open(params);
        FragmentManager manager = fragment.getParentFragmentManager();
        await(() -> list().findViewHolderForAdapterPosition(1) != null);
        // Row 0 holds the banner, so row 1 is the first news row.
        dislike(1);
        pullDown();
        // After the refresh there are 11 rows: the banner row plus 10 items, the first of them
        // 7002.
        await(() -> ((NewsItem) ((NewsAdapter) list().getAdapter()).getDataList().get(1)).getGroupId() == 7002L
                && list().getAdapter().getItemCount() == 11);
        // Twice, the fragment is replaced and popped back, which rebuilds its view; each rebuilt
        // list must again hold one banner row and the same first item.
        for (int i = 0; i < 2; i++) {
            manager.beginTransaction().replace(android.R.id.content, new Fragment()).addToBackStack(null).commit();
            manager.executePendingTransactions();
            manager.popBackStackImmediate();
            shadowOf(Looper.getMainLooper()).idle();
            // The popped fragment has a new view, so page is read again before list() is used.
            page = fragment.getView();
            List<Object> rows = ((NewsAdapter) list().getAdapter()).getDataList();
            assertEquals(11, rows.size());
            assertTrue(rows.get(0) instanceof List);
            assertEquals(7002L, ((NewsItem) rows.get(1)).getGroupId());
        }
    }
}
