/*
 * Covers the video categories, their paged grids and the video pager, whose pages play, mute,
 * favourite and set a video as the charging animation, both on the default pages and on the Huawei
 * pages chosen by the manufacturer. Tests reach the grid through openGrid, hosted directly or from
 * the launcher's 视频 tab, then open the pager by tapping a grid row. Helpers fake touch drags, a
 * validated network and the result toast, and read the page's private listPlayer field by
 * reflection. Since pages are swapped as the pager moves, every check looks up the currently
 * resumed page again instead of keeping a reference.
 */
package com.garrilix.mfcdw.ui

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrilix.common.app.appViewModel
import com.garrilix.common.forgetClicks
import com.garrilix.common.model.callshow.VideoTypeListBean.Result.Data.Data_2
import com.garrilix.mfcdw.R
import com.garrilix.mfcdw.Tools
import com.garrilix.mfcdw.Tools.content
import com.garrilix.mfcdw.Tools.launcher
import com.garrilix.mfcdw.Tools.opened
import com.garrilix.mfcdw.Tools.shown
import com.garrilix.mfcdw.Tools.texts
import com.garrilix.mfcdw.Tools.waitUntil
import com.garrilix.mfcdw.Tools.withText
import com.garrilix.mfcdw.player.music.MusicPlayerManager
import com.garrilix.mfcdw.player.video.ListVideoPlayer
import com.garrilix.mfcdw.player.video.VideoCacheConfig
import com.garrilix.mfcdw.ui.fragment.ToolUserFragment
import com.garrilix.mfcdw.ui.fragment.ToolVideoDetailFragment
import com.garrilix.mfcdw.ui.fragment.ToolVideoDetailHuaWeiFragment
import com.garrilix.mfcdw.ui.fragment.ToolVideoListFragment
import com.garrilix.mfcdw.ui.fragment.ToolVideoTypeFragment
import com.garrilix.mfcdw.ui.fragment.ToolVideoTypeListFragment
import com.google.android.exoplayer2.C
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import unnamed.CacheHelper
import unnamed.VideoDownloadHelper
import java.util.concurrent.atomic.AtomicInteger

/** The video categories with their paged grids, and the video pager. */
@RunWith(RobolectricTestRunner::class)
class VideoScreensTest {
    /**
     * Each test instance starts its own server; the media URL and the favourites checks use it.
     */
    private val server = Tools.start()

    @After
    fun stop() = Tools.stop(server)

    /**
     * Reads the adapter's data list rather than its displayed children.
     */
    private fun items(list: RecyclerView) = (list.adapter as BaseQuickAdapter<*, *>).data

    /** A finger drag over [view] by [dy] pixels (negative: up). */
    private fun drag(view: View, dy: Float) {
        // All four events share one down time and a fixed x; y starts at 800 and moves by a
        // quarter then the whole of dy, so for dy -600 the finger goes 800, 650, 200 and lifts at
        // 200.
        val now = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to dy / 4, MotionEvent.ACTION_MOVE to dy, MotionEvent.ACTION_UP to dy)
            .forEach { (action, by) -> view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100f, 800f + by, 0)) }
        Tools.idle(100)
    }

    /**
     * The default argument hosts a new category fragment; callers from the launcher pass the one
     * already shown there instead.
     */
    private fun openGrid(types: ToolVideoTypeFragment = Tools.host(ToolVideoTypeFragment())): ToolVideoTypeListFragment {
        // Three categories are expected, and the first one's grid must fill its first page of 20
        // rows before the grid is returned.
        waitUntil("categories") { types.mDatabind.newsViewPager.adapter?.itemCount == 3 }
        val grid = types.childFragmentManager.fragments.filterIsInstance<ToolVideoTypeListFragment>().first()
        waitUntil("first page") { items(grid.mDatabind.rvVideo).size == 20 }
        return grid
    }

    @Test
    fun categoryGridPagesByTwenty_refreshReloads_tapPausesMusicAndOpensThePager() {
        val grid = openGrid()
        val list = grid.mDatabind.rvVideo
        list.scrollToPosition(19)
        Tools.idle(100)
        // With row 19 in view, an upward drag loads the next page, which is expected to add 3 rows
        // for 23 in all.
        drag(grid.mDatabind.refreshLayout, -600f)
        waitUntil("second page") { items(list).size == 23 }
        list.scrollToPosition(22)
        Tools.idle(9000)
        // A further upward drag at the end leaves the count at 23, so the category has no more
        // pages.
        drag(grid.mDatabind.refreshLayout, -600f)
        Tools.idle(500)
        assertEquals(23, items(list).size)
        list.scrollToPosition(0)
        Tools.idle(100)
        // Scrolled to the top, a downward drag refreshes, replacing the rows with a first page of
        // between 1 and 20.
        drag(grid.mDatabind.refreshLayout, 600f)
        waitUntil("refreshed") { items(list).size in 1..20 }

        // Music is started first so that the next assertion can show that opening the pager pauses
        // it.
        MusicPlayerManager.player.playMusic(grid.requireContext(), com.garrilix.mfcdw.player.music.MusicData("s", "http://127.0.0.1:${server.address.port}/media/s01.wav", ""))
        MusicPlayerManager.startPlayback()
        waitUntil("music") { MusicPlayerManager.isPlaying }
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val pager = opened(grid.requireActivity()).shown<ToolVideoListFragment>()
        // The pager opens at the tapped grid position, here 2.
        assertEquals(2, pager.mDatabind.videoViewPager.currentItem)
        assertFalse(MusicPlayerManager.isPlaying)
    }

    @Test
    fun pagerPlaysThePageOnScreen_mutesAppWide_favourites_andSetsTheChargingAnimation() {
        val grid = openGrid()
        grid.mDatabind.rvVideo.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val pager = opened(grid.requireActivity()).shown<ToolVideoListFragment>()
        val video = items(grid.mDatabind.rvVideo)[1] as Data_2
        // first throws while no page is resumed yet, which is why the wait below wraps it in
        // runCatching.
        fun page() = pager.childFragmentManager.fragments.filterIsInstance<ToolVideoDetailFragment>().first { it.isResumed }
        waitUntil("playing") { runCatching { page().mDatabind.inputTextView.text == video.nm }.getOrDefault(false) }
        // listPlayer is a private field of the page, so reflection reads it on each call; the page
        // object itself may change as the pager moves.
        val player = { ToolVideoDetailFragment::class.java.getDeclaredField("listPlayer").apply { isAccessible = true }.get(page()) as com.garrilix.mfcdw.player.video.ListVideoPlayer }
        waitUntil("video plays") { player().videoPlayer?.isPlaying == true }

        page().mDatabind.volumeIv.performClick()
        Tools.idle(100)
        // The mute lives in appViewModel, shared by the whole app, and the player's volume drops
        // to 0 as well.
        assertEquals(true, appViewModel.muteState.value)
        assertEquals(0f, player().videoPlayer!!.volume)
        page().mDatabind.collectButton.performClick()
        // The favourite is stored on the server under type "1", the video type.
        waitUntil("favourite stored") { Tools.favourites(server, "1").contains(video.id) }
        page().mDatabind.download.performClick()
        waitUntil("the download dialog") { pager.requireActivity().content.findViewById<View>(R.id.tv_confirm) != null }
        pager.requireActivity().content.findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals(video.url, CacheHelper.getString("KEY_BATTERY_CHARGE_ANIM_FILE"))
        // The default passed is true, so reading false proves the loop flag was really written.
        assertEquals(false, CacheHelper.getBoolean("KEY_BATTERY_VIDEO_ISLOOP", true))
    }

    /** The launcher's 视频 tab, its first category, the pager opened at the second video, and that video. */
    private fun pagerFromLauncher(): Pair<ToolVideoListFragment, Data_2> {
        // Finds the category fragment already shown in the launcher's 视频 tab and passes it to
        // openGrid instead of hosting a new one.
        val grid = openGrid(launcher("视频").supportFragmentManager.fragments.filterIsInstance<ToolVideoTypeFragment>().first())
        grid.mDatabind.rvVideo.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        return opened(grid.requireActivity()).shown<ToolVideoListFragment>() to items(grid.mDatabind.rvVideo)[1] as Data_2
    }

    /** The device's network: connected and validated, which ExoPlayer's downloads wait for. */
    private fun validatedNetwork() {
        // Marks the active network as having internet and being validated, through Robolectric's
        // shadows for ConnectivityManager and NetworkCapabilities.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /**
     * Returns null when the page's player isn't set yet; callers wait for a playing player through
     * it.
     */
    private fun player(page: androidx.fragment.app.Fragment) =
        page.javaClass.getDeclaredField("listPlayer").apply { isAccessible = true }.get(page) as ListVideoPlayer?

    private fun resultToast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.hintTv)?.text?.toString()

    @Test
    fun theChargingAnimationDownloadsIntoTheCache_soTheNextTapSetsItAtOnce() {
        // Without this validated network the video download below would not proceed.
        validatedNetwork()
        val (pager, video) = pagerFromLauncher()
        val page = { pager.childFragmentManager.fragments.filterIsInstance<ToolVideoDetailFragment>().first { it.isResumed } }
        waitUntil("video plays") { runCatching { player(page())?.videoPlayer?.isPlaying == true }.getOrDefault(false) }
        val screen = pager.requireActivity().content
        page().mDatabind.download.performClick()
        waitUntil("the download dialog") { screen.findViewById<View>(R.id.tv_confirm) != null }
        screen.findViewById<View>(R.id.tv_confirm).performClick()
        waitUntil("downloaded") { VideoDownloadHelper.isDownloaded(video) }
        // After the download, ExoPlayer's cache holds bytes for the video's URL, counted from
        // offset 0 with no length limit.
        assertTrue(VideoCacheConfig.obtainCache(pager.requireContext()).getCachedBytes(video.url, 0, C.LENGTH_UNSET.toLong()) > 0)

        forgetClicks()
        // A second tap on download now finds the video cached, so it shows the 设置成功 toast directly
        // and no confirm dialog appears.
        page().mDatabind.download.performClick()
        waitUntil("the result") { resultToast() != null }
        assertEquals("设置成功", resultToast())
        assertNull(screen.findViewById<View>(R.id.tv_confirm))
    }

    @Test
    fun onAHuaweiDevice_theMyPageAsksForTheHuaweiMenu_andTheVideoPagesAreTheHuaweiPages() {
        // Setting the manufacturer before the launcher opens makes the "my" menu grow to eight
        // entries and makes the pager build Huawei pages.
        ShadowBuild.setManufacturer("HUAWEI")
        validatedNetwork()
        val user = launcher("我的").supportFragmentManager.fragments.filterIsInstance<ToolUserFragment>().first()
        waitUntil("menu") { user.mDatabind.rvUser.adapter!!.itemCount == 8 }
        Tools.idle(100)
        assertTrue(texts(user.requireView()).containsAll(listOf("应用权限说明", "第三方SDK列表")))

        val (pager, video) = pagerFromLauncher()
        val page = { pager.childFragmentManager.fragments.filterIsInstance<ToolVideoDetailHuaWeiFragment>().first { it.isResumed } }
        waitUntil("video plays") { runCatching { player(page())?.videoPlayer?.isPlaying == true }.getOrDefault(false) }
        val player = player(page())!!.videoPlayer!!
        assertEquals(1f, player.volume)
        page().mDatabind.ivVoice.performClick()
        Tools.idle(100)
        assertEquals(0f, player.volume)
        assertTrue(page().mDatabind.ivVoice.isSelected)

        // The tap target is the surface view's parent, which toggles play: the first tap pauses,
        // the second resumes.
        val videoArea = page().mDatabind.videoSurfaceView.parent as View
        videoArea.performClick()
        Tools.idle(600)
        assertFalse(player.isPlaying)
        videoArea.performClick()
        waitUntil("plays again") { player.isPlaying }

        val screen = pager.requireActivity().content
        // On the Huawei page the download button first shows the 使用说明 explanation, which 我知道了
        // dismisses.
        page().mDatabind.download.performClick()
        Tools.idle(100)
        assertTrue("使用说明" in texts(screen))
        screen.withText("我知道了").performClick()
        assertFalse("使用说明" in texts(screen))
        forgetClicks()

        // The charging animation is set through its own 设为充电动画 button; 下载并设置 stores the URL and
        // loop flag at once, before the download finishes.
        page().requireView().withText("设为充电动画").performClick()
        waitUntil("the download dialog") { screen.findViewById<View>(R.id.tv_confirm) != null }
        screen.withText("下载并设置").performClick()
        assertEquals(video.url, CacheHelper.getString("KEY_BATTERY_CHARGE_ANIM_FILE"))
        assertEquals(false, CacheHelper.getBoolean("KEY_BATTERY_VIDEO_ISLOOP", true))
        waitUntil("downloaded") { VideoDownloadHelper.isDownloaded(video) }
    }

    @Test
    fun theVolumeIconSwitchesTheSound_andForwardThePlay_whileOnHuaweiBackLeavesAndDownloadExplains() {
        val (pager, _) = pagerFromLauncher()
        val page = { pager.childFragmentManager.fragments.filterIsInstance<ToolVideoDetailFragment>().first { it.isResumed } }
        waitUntil("video plays") { runCatching { player(page())?.videoPlayer?.isPlaying == true }.getOrDefault(false) }
        val player = player(page())!!.videoPlayer!!
        assertTrue("声音" in texts(page().mDatabind.volumeIv))
        // Muting leaves the video playing; the forward button then pauses it, while the app-wide
        // mute stays on.
        page().mDatabind.volumeIv.performClick()
        Tools.idle(100)
        assertEquals(0f, player.volume)
        assertTrue(page().mDatabind.volumeIv.isSelected)
        assertTrue(player.isPlaying)
        assertTrue("播放/暂停" in texts(page().mDatabind.forward))
        page().mDatabind.forward.performClick()
        Tools.idle(100)
        assertFalse(player.isPlaying)
        assertEquals(true, appViewModel.muteState.value)

        // The manufacturer changes mid-test, so the second pager opened from the launcher has
        // Huawei pages while the first had the default ones.
        ShadowBuild.setManufacturer("HUAWEI")
        val (hwPager, _) = pagerFromLauncher()
        val hwPage = { hwPager.childFragmentManager.fragments.filterIsInstance<ToolVideoDetailHuaWeiFragment>().first { it.isResumed } }
        // Waits until a Huawei page is resumed, since hwPage throws before that.
        waitUntil("the Huawei page") { runCatching { hwPage() }.isSuccess }
        val screen = hwPager.requireActivity().content
        assertTrue("说明" in texts(hwPage().mDatabind.download.parent as View))
        hwPage().mDatabind.download.performClick()
        Tools.idle(100)
        assertTrue("使用说明" in texts(screen))
        screen.withText("我知道了").performClick()
        forgetClicks()
        assertFalse(hwPager.requireActivity().isFinishing)
        assertTrue("返回" in texts(hwPage().mDatabind.backIcon.parent as View))
        // On the Huawei page the back icon finishes the activity, where the explanation dialog
        // before it did not.
        hwPage().mDatabind.backIcon.performClick()
        assertTrue(hwPager.requireActivity().isFinishing)
    }

    @Test
    fun aCategoryWhoseFirstPageHasNoMoreData_isAskedForOnce() {
        // Counts the requests that reach the "/video/list" answer, which replies with an empty
        // list.
        val asked = AtomicInteger()
        val backend = Tools.answering("/video/list", """{"data":{"retcode":"2000","data":[]}}""", asked)
        try {
            Tools.host(ToolVideoTypeListFragment.newInstance("315873"))
            // Waits for the first request, then gives the grid a further second to ask again;
            // exactly one request must have been made.
            waitUntil("the first page") { asked.get() >= 1 }
            Tools.idle(1000)
            assertEquals(1, asked.get())
        } finally {
            // Stops the extra backend even when an assertion fails, passing a delay of 0.
            backend.stop(0)
        }
    }
}
