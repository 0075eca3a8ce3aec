/*
 * Robolectric tests of a draw-feed ad page, checking what it shows as the ad video plays. A page
 * comes from open(), which puts ad settings on AdManager and binds one DrawFeedItem through
 * DrawFeedAdapter, or from openFromLauncher(), which opens the launcher against a local HTTP
 * server. Both record the uptime once the page plays, and at() advances the main looper relative
 * to it; the tests then read card visibility, the small button's background, player state after
 * frame taps, and the "drawad" events logged under the Stat tag.
 */
package com.bytedance.sdk.dp.proguard.drawad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.vod.DPPlayerView;
import com.garrilix.mfcdw.Tools;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.StubServer;
import unnamed.AdManager;
import unnamed.NativeAd;
import unnamed.NewsAd;

@RunWith(RobolectricTestRunner.class)
public class DrawVideoAdHolderTest {
    /**
     * Used both as the ad settings' video url and as the key of the retriever's duration, so the
     * two agree.
     */
    private static final String VIDEO = "https://ads.example/ad.mp4";
    private HttpServer server;
    private View page;
    private long started;

    @After
    public void noAd() {
        // AdManager is a shared singleton, so one test's ad would otherwise stay set for the next
        // test.
        AdManager.getInstance().adSettings = null;
        if (server != null) {
            Tools.INSTANCE.stop(server);
        }
    }

    /** A draw feed of ad pages showing its first page, with an ad video of the given length. */
    private void open(long duration) {
        // Gives the retriever the same length as the settings below, e.g. 11999 ms in the
        // under-twelve-seconds case.
        ShadowMediaMetadataRetriever.addMetadata(VIDEO, MediaMetadataRetriever.METADATA_KEY_DURATION,
                String.valueOf(duration));
        AdManager.getInstance().adSettings = new NativeAd.Settings("小镇游戏", "三分钟上手", null, "立即下载", VIDEO,
                duration);
        DPWidgetDrawParams params = new DPWidgetDrawParams();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView feed = new RecyclerView(activity);
        feed.setLayoutManager(new LinearLayoutManager(activity));
        // A single item, so the page under test is the list's first child.
        feed.setAdapter(new DrawFeedAdapter(0, NewsAd.create("draw"), params, Arrays.asList(new DrawFeedItem())));
        activity.setContentView(feed);
        // Runs the queued layout and binding before started is read, so at() measures from a bound
        // page.
        shadowOf(Looper.getMainLooper()).idle();
        started = SystemClock.uptimeMillis();
        page = feed.getChildAt(0);
    }

    /** The launcher's draw-feed tab, showing its first page with the stand-in server's ad playing. */
    private void openFromLauncher() {
        server = Tools.INSTANCE.start();
        // Robolectric decodes no video: its retriever is told the length that the ad service gives for the video.
        ShadowMediaMetadataRetriever.addMetadata(StubServer.baseUrl(server) + "/media/ad01.mp4",
                MediaMetadataRetriever.METADATA_KEY_DURATION, "15000");
        Activity activity = Tools.INSTANCE.launcher("小视频");
        // started is read only after the player reports playing, so server and loading delays do
        // not count toward the stage times.
        Tools.INSTANCE.waitUntil("the draw feed's ad plays", () -> {
            DPPlayerView player = activity.findViewById(R.id.ttdp_draw_item_ad_player);
            return player != null && player.isPlaying();
        });
        started = SystemClock.uptimeMillis();
        // The player's parent holds the cards, so in() and visibility() search the same page as
        // the player.
        page = (View) activity.findViewById(R.id.ttdp_draw_item_ad_player).getParent();
    }

    private List<String> stats() {
        List<String> stats = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Stat")) {
            // Only ad events count; other Stat entries are skipped, and their order is kept for
            // the list comparisons.
            if (item.msg.startsWith("drawad")) {
                stats.add(item.msg);
            }
        }
        return stats;
    }

    /** Lets the clock run until the ad has played for ms (animations may carry it a little further). */
    private void at(long ms) {
        // If animations already carried the clock past the target, wait is negative and max clamps
        // it: started 1000, ms 5000 and now 6200 give -200, so nothing is idled.
        long wait = started + ms - SystemClock.uptimeMillis();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(wait, 0)));
    }

    /**
     * Looks inside one card first, because the cards reuse the same child ids, such as the ad
     * button's.
     */
    private View in(int card, int id) {
        return page.findViewById(card).findViewById(id);
    }

    private int smallButtonBackground() {
        Button button = (Button) in(R.id.ttdp_draw_item_video_ad_small_card_layout, R.id.ttdp_draw_item_video_ad_btn);
        // getCreatedFromResId names the drawable resource the background came from, which tells
        // the plain button from the blue one.
        return shadowOf(button.getBackground()).getCreatedFromResId();
    }

    private int visibility(int id) {
        return page.findViewById(id).getVisibility();
    }

    @Test
    public void launcherDrawTabPlaysTheServersAdThroughItsStagesPausesAndReplays() {
        openFromLauncher();
        int small = R.id.ttdp_draw_item_video_ad_small_card_layout;
        int big = R.id.ttdp_draw_item_video_ad_big_card_layout;
        int over = R.id.ttdp_draw_item_video_ad_over_layout;
        assertEquals("@小镇游戏", ((TextView) in(small, R.id.ttdp_draw_item_video_ad_source)).getText().toString());
        assertEquals("三分钟上手", ((TextView) in(small, R.id.ttdp_draw_item_video_ad_desc)).getText().toString());
        assertEquals("立即下载", ((TextView) in(big, R.id.ttdp_draw_item_video_ad_btn)).getText().toString());
        assertEquals("小镇游戏", ((TextView) in(over, R.id.ttdp_draw_item_video_ad_title)).getText().toString());
        DPPlayerView player = page.findViewById(R.id.ttdp_draw_item_ad_player);
        assertTrue(player.isPlaying());
        assertEquals(Arrays.asList("drawad-show"), stats());

        // Stages of the 15000 ms ad: button row at 5 s, blue button at 7 s, then at 12 s the big
        // card replaces the button row until it is closed.
        at(5000);
        assertEquals(View.VISIBLE, visibility(R.id.ttdp_draw_item_video_ad_btn_layout));
        at(7000);
        assertEquals(R.drawable.ttdp_draw_item_video_ad_btn_bg_blue, smallButtonBackground());
        at(12000);
        assertEquals(View.VISIBLE, visibility(big));
        assertEquals(View.GONE, visibility(R.id.ttdp_draw_item_video_ad_btn_layout));
        in(big, R.id.ttdp_draw_item_video_ad_close).performClick();
        assertEquals(View.GONE, visibility(big));
        assertEquals(View.VISIBLE, visibility(R.id.ttdp_draw_item_video_ad_btn_layout));

        View frame = page.findViewById(R.id.ttdp_draw_item_ad_frame);
        // The first frame tap pauses and shows the play icon; the second resumes.
        frame.performClick();
        assertFalse(player.isPlaying());
        assertEquals(View.VISIBLE, visibility(R.id.ttdp_draw_item_video_ad_play));
        frame.performClick();
        assertTrue(player.isPlaying());

        // At 16 s the 15 s video has ended and the end card shows; a frame tap hides it and plays
        // again.
        at(16000);
        assertEquals(View.VISIBLE, visibility(over));
        frame.performClick();
        assertEquals(View.GONE, visibility(over));
        assertTrue(player.isPlaying());
        page.findViewById(small).performClick();
        assertEquals(Arrays.asList("drawad-show", "drawad-click"), stats());
    }

    @Test
    public void stagesStartAtFiveAndSevenSecondsOfATwelveSecondVideo() {
        open(12000);
        assertEquals(View.GONE, visibility(R.id.ttdp_draw_item_video_ad_btn_layout));
        // Each stage is checked 250 ms before and at its start, so a stage that comes early fails
        // the earlier check.
        at(4750);
        assertEquals(View.GONE, visibility(R.id.ttdp_draw_item_video_ad_btn_layout));
        at(5000);
        assertEquals(View.VISIBLE, visibility(R.id.ttdp_draw_item_video_ad_btn_layout));
        at(6750);
        assertEquals(R.drawable.ttdp_draw_item_video_ad_btn_bg, smallButtonBackground());
        at(7000);
        assertEquals(R.drawable.ttdp_draw_item_video_ad_btn_bg_blue, smallButtonBackground());
        at(11750);
        assertEquals(View.GONE, visibility(R.id.ttdp_draw_item_video_ad_big_card_layout));
    }

    @Test
    public void aVideoUnderTwelveSecondsShowsItsFinalCardAtOnce() {
        // 11999 ms is just under 12000, so the button row and the blue button show from the start,
        // without waiting for 5 s and 7 s.
        open(11999);
        assertEquals(View.VISIBLE, visibility(R.id.ttdp_draw_item_video_ad_btn_layout));
        assertEquals(R.drawable.ttdp_draw_item_video_ad_btn_bg_blue, smallButtonBackground());
        at(11750);
        assertEquals(View.GONE, visibility(R.id.ttdp_draw_item_video_ad_big_card_layout));
    }
}
