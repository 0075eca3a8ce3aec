/*
 * Drives the music screens the way a user does, under Robolectric against the local server from
 * Tools.start: the home page, the rank, banner and playlist lists, the full and grid players, the
 * mini bar and each row's playing state. MusicPlayerManager is a single object shared by every
 * hosted screen, so tests wait on its isPlaying and currentTrack instead of on views alone. The
 * helpers scroll rows into view, send raw touches through the window's hit testing, and build the
 * launcher with the hot rank loaded and its preload paused before anything is tapped. Each test's
 * server is stopped in stop().
 */
package com.garrilix.mfcdw.ui

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.forgetClicks
import com.garrilix.common.model.callshow.SoundTypeListBean.Result.Data.Data_2
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mfcdw.MainActivity
import com.garrilix.mfcdw.R
import com.garrilix.mfcdw.Tools
import com.garrilix.mfcdw.Tools.content
import com.garrilix.mfcdw.Tools.opened
import com.garrilix.mfcdw.Tools.shown
import com.garrilix.mfcdw.Tools.waitUntil
import com.garrilix.mfcdw.Tools.withText
import com.garrilix.mfcdw.player.music.MusicPlayerManager
import com.garrilix.mfcdw.ui.adapter.ToolMainBottomMusicAdapter
import com.garrilix.mfcdw.ui.fragment.ToolMainFragment
import com.garrilix.mfcdw.ui.fragment.ToolMainMusicFragment
import com.garrilix.mfcdw.ui.fragment.ToolMusicBannerDetailFragment
import com.garrilix.mfcdw.ui.fragment.ToolMusicPlayFragment
import com.garrilix.mfcdw.ui.fragment.ToolMusicPlayHuaWeiFragment
import com.garrilix.mfcdw.ui.fragment.ToolMusicRankDetailFragment
import com.garrilix.mfcdw.ui.fragment.ToolMusicSelectedDetailFragment
import com.garrilix.mfcdw.ui.fragment.ToolMusicSelectedFragment
import com.garrilix.mfcdw.ui.fragment.ToolSearchSoundFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.CacheHelper
import unnamed.MusicRecordRepository
import java.net.URL

/** The music screens against the stand-in server, tapped as a user taps them. */
@RunWith(RobolectricTestRunner::class)
class MusicScreensTest {
    /**
     * Started once per test instance, as JUnit creates a new instance for each test, and stopped
     * in stop().
     */
    private val server = Tools.start()

    @After
    fun stop() = Tools.stop(server)

    /**
     * Reads titles straight from the adapter's data, so rows that are not laid out are included.
     */
    private fun titles(list: RecyclerView) = (list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data.map { (it as Data_2).title }

    private fun row(list: RecyclerView, position: Int): View {
        // Without the scroll, rows off screen have no view holder and the !! fails.
        list.scrollToPosition(position)
        Tools.idle(100)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Searches depth first for an ImageView; a leaf that is not one fails the ViewGroup cast,
     * runCatching turns that into null, and firstNotNullOf throws when no child yields an image,
     * which the waiting caller treats as not ready yet.
     */
    private fun firstImage(view: View): View =
        if (view is ImageView) view else (0 until (view as android.view.ViewGroup).childCount).firstNotNullOf {
            runCatching { firstImage(view.getChildAt(it)) }.getOrNull()
        }

    @Test
    fun homeLoadsBannerAndRankTabs_bannerAndSearchOpenTheirScreens() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = activity.supportFragmentManager.fragments.filterIsInstance<ToolMainFragment>().first()
        // The home's rank tabs come from the server; four pages mean its answer has been applied.
        waitUntil("rank tabs") { home.mDatabind.vpNews.adapter?.itemCount == 4 }
        assertTrue(home.mDatabind.magicIndicator.withText("飙升榜").isShown)
        waitUntil("banner pages") { runCatching { firstImage(home.mDatabind.xBanner) }.isSuccess }
        firstImage(home.mDatabind.xBanner).performClick()
        // opened(activity) finds the screen that the banner tap placed in the same activity, whose
        // TITLE argument comes from the first banner.
        val banner = opened(activity).shown<ToolMusicBannerDetailFragment>()
        assertEquals("热力", banner.requireArguments().getString("TITLE"))
        home.mDatabind.shapeLayout.performClick()
        opened(activity).shown<ToolSearchSoundFragment>()
    }

    @Test
    fun rankListIsOrderedByItsRank_andTheHotRankPreloadsItsFirstSound() {
        // The hot rank's id; its list is checked in rank order, and loading it also preloads its
        // first sound into the shared player.
        val rank = Tools.host(ToolMusicRankDetailFragment.newInstance("113903", "热听榜"))
        waitUntil("rank list") { titles(rank.mDatabind.rvMusic).isNotEmpty() }
        assertEquals(12, titles(rank.mDatabind.rvMusic).size)
        assertEquals(listOf("充电啦", "快乐出发", "青花瓷韵"), titles(rank.mDatabind.rvMusic).take(3))
        waitUntil("preload") { MusicPlayerManager.currentTrack?.title == "充电啦" }
    }

    @Test
    fun bannerListShowsTheBannersSounds() {
        val banner = Tools.host(ToolMusicBannerDetailFragment.newInstance("b2", "搞笑"))
        waitUntil("banner list") { titles(banner.mDatabind.rvMusic).isNotEmpty() }
        // Compared as a set, so the banner's order is not pinned.
        assertEquals(setOf("快乐出发", "鸭子叫叫", "笑一个吧", "闹钟起床号"), titles(banner.mDatabind.rvMusic).toSet())
    }

    @Test
    fun playlistsGrid_playButtonOpensThePlaylistPlaying() {
        val grid = Tools.host(ToolMusicSelectedFragment())
        val list = grid.mDatabind.rvMusicSelected
        // Three playlists arrive from the server; row 1's play button, not the row, opens the
        // detail and starts it.
        waitUntil("playlists") { list.adapter!!.itemCount == 3 }
        row(list, 1).findViewById<View>(R.id.ivPlay).performClick()
        val detail = opened(grid.requireActivity()).shown<ToolMusicSelectedDetailFragment>()
        waitUntil("autoplay") { MusicPlayerManager.isPlaying }
        // Autoplay starts the detail's first sound, whose title must match the player's current
        // track.
        assertEquals(titles(detail.mDatabind.rvMusic).first(), MusicPlayerManager.currentTrack!!.title)
        assertEquals(listOf("电量满格", "青花瓷韵", "鸭子叫叫", "充电啦"), titles(detail.mDatabind.rvMusic))
    }

    @Test
    fun huaweiGridFromIndex4UnderLevelHeaders_itsPlayerPlaysPausesAndFavourites() {
        val home = Tools.host(ToolMainMusicFragment())
        val adapter = home.mDatabind.rvBottomMusic.adapter as ToolMainBottomMusicAdapter
        waitUntil("grid") { adapter.data.isNotEmpty() }
        // Entry 0 is a header (itemType 0), so the first song index is found rather than assumed;
        // twelve non-header entries must follow.
        assertEquals(0, adapter.data[0].itemType)
        assertEquals(12, adapter.data.count { it.itemType != 0 })
        val song = adapter.data.indexOfFirst { it.itemType != 0 }
        row(home.mDatabind.rvBottomMusic, song).performClick()
        val player = opened(home.requireActivity()).shown<ToolMusicPlayHuaWeiFragment>()
        // The player screen's title comes from the tapped entry's mb3Txt1.
        assertEquals(adapter.data[song].mb3Txt1, player.mDatabind.tvMusicTitle.text.toString())
        player.mDatabind.vPlay.performClick()
        // Play and pause swap visibility, so each wait shows the tap reached the player.
        waitUntil("playing") { player.mDatabind.vPause.visibility == View.VISIBLE }
        player.mDatabind.vPause.performClick()
        waitUntil("paused") { player.mDatabind.vPlay.visibility == View.VISIBLE }
        player.mDatabind.ivFavorite.performClick()
        Tools.idle(100)
        assertEquals(View.VISIBLE, player.mDatabind.btnFavorite.visibility)
    }

    @Test
    fun soundActions_playPauseNext_moreDialogSetsVoiceFavouritesDownloads_ringtoneOpensItsPage() {
        val rank = Tools.host(ToolMusicRankDetailFragment.newInstance("113904", "飙升榜"))
        val list = rank.mDatabind.rvMusic
        waitUntil("list") { titles(list).isNotEmpty() }
        val sounds = (list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data.map { it as Data_2 }
        row(list, 1).performClick()
        waitUntil("playing") { MusicPlayerManager.isPlaying && MusicPlayerManager.currentTrack == sounds[1] }
        // A second tap on the playing row pauses it instead of restarting it.
        row(list, 1).performClick()
        waitUntil("paused") { !MusicPlayerManager.isPlaying }
        // The assertions pin the track each call leaves current: sounds[2] after tryAutoPlay, then
        // sounds[1] after tryStartPlayback.
        assertTrue(MusicPlayerManager.tryAutoPlay())
        assertEquals(sounds[2], MusicPlayerManager.currentTrack)
        assertTrue(MusicPlayerManager.tryStartPlayback())
        assertEquals(sounds[1], MusicPlayerManager.currentTrack)

        val screen = rank.requireActivity().content
        // Opens row 3's more popup and picks one option; the idles let each popup attach before
        // its views are looked up in the content view.
        fun more(option: Int) {
            row(list, 3).findViewById<View>(R.id.ivMore).performClick()
            Tools.idle(100)
            screen.findViewById<View>(option).performClick()
            Tools.idle(100)
        }
        more(R.id.llSetSound)
        screen.findViewById<View>(R.id.connectTv).performClick()
        screen.findViewById<View>(R.id.tvConfirm).performClick()
        assertEquals(sounds[3].audiourl, CacheHelper.getString("BATTERY_CHARGING_CONNECT_VOICE"))

        more(R.id.llSetFavorite)
        // is_store changes on the row's own Data_2 object, and the server's store list for type 3
        // must then hold the sound's id.
        waitUntil("stored") { sounds[3].is_store == "1" }
        assertTrue(URL("${server.address.let { "http://127.0.0.1:${it.port}" }}/store/list?type=3").readText().contains(sounds[3].id))

        more(R.id.llDownload)
        // hasRecord is a suspend call, so it runs under runBlocking on each poll.
        waitUntil("downloaded") { runBlocking { MusicRecordRepository.hasRecord(sounds[3], 1) } }
        more(R.id.llDownload)
        // A second download request of the same sound is answered with the toast checked here.
        waitUntil("already") { ShadowToast.getTextOfLatestToast() == "已下载成功" }

        row(list, 3).findViewById<View>(R.id.ivSetRing).performClick()
        val web = shadowOf(rank.requireActivity()).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        // The ring button opens WebViewActivity with the sound's ringUl as its Url extra.
        assertEquals(sounds[3].ringUl, web.getStringExtra("Url"))
    }

    /** The launcher with its home's first rank list (the hot rank, which preloads its first sound) loaded. */
    private fun launcherRank(opened: (MainActivity) -> Unit = {}): Pair<MainActivity, RecyclerView> {
        // The hook runs right after setup and before any waiting, so anything it attaches sees the
        // bar and the lists as they arrive.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also(opened)
        val home = activity.supportFragmentManager.fragments.filterIsInstance<ToolMainFragment>().first()
        waitUntil("rank tabs") { home.mDatabind.vpNews.adapter?.itemCount == 4 }
        Tools.loopMusic()
        val rank = home.childFragmentManager.fragments.filterIsInstance<ToolMusicRankDetailFragment>().first()
        waitUntil("list") { titles(rank.mDatabind.rvMusic).size == 12 }
        // Tapping before the preload's pause lands would let that pause stop the tapped sound.
        waitUntil("the preload's pause") { MusicPlayerManager.musicData != null && !MusicPlayerManager.player.isPlayRequested() }
        return activity to rank.mDatabind.rvMusic
    }

    /** A finger's down and up (with a move between when [toX] is given) on [view], through the window's own hit testing. */
    private fun touch(view: View, x: Float, toX: Float? = null) {
        // Window coordinates of the view's left edge; x is an offset from that edge, and y is the
        // view's vertical middle.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val y = at[1] + view.height / 2f
        // Dispatching to the root view makes the window decide which view is hit, unlike
        // performClick, so an overlapping bar or list would take the touch.
        fun send(action: Int, x: Float) = view.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, at[0] + x, y, 0))
        send(android.view.MotionEvent.ACTION_DOWN, x)
        if (toX != null) send(android.view.MotionEvent.ACTION_MOVE, toX)
        send(android.view.MotionEvent.ACTION_UP, toX ?: x)
        // Lets the click or seek handlers and any started screen settle before the caller asserts.
        Tools.idle(300)
    }

    /** Plays the launcher's first rank row and opens the full player from the mini bar. */
    private fun playerFromTheBar(): ToolMusicPlayFragment {
        val (activity, list) = launcherRank()
        row(list, 0).performClick()
        waitUntil("playing") { MusicPlayerManager.isPlaying }
        // The mini bar lives in the decor view, outside the fragment's own view.
        activity.window.decorView.findViewById<View>(R.id.barLay).performClick()
        return opened(activity).shown()
    }

    @Test
    fun miniBarOpensTheFullPlayer_whichPlaysPausesAndStopsAtTheEnds() {
        val player = playerFromTheBar()
        assertEquals("充电啦", (player.requireView().withText("充电啦") as android.widget.TextView).text)
        // Taps closer than half a second apart are dropped, so each tap waits that long.
        fun tap(view: View) = Tools.idle(100).also { Tools.idle(600); view.performClick() }
        tap(player.requireView().withText("上一首"))
        // On the first row, previous cannot step back and shows a toast instead.
        waitUntil("first") { ShadowToast.getTextOfLatestToast() == "已经是第一首了" }
        // Stepping back pauses the music: play goes on, and pause stops it again.
        tap(player.mDatabind.playPause)
        waitUntil("playing again") { MusicPlayerManager.isPlaying }
        tap(player.mDatabind.playPause)
        waitUntil("paused") { !MusicPlayerManager.isPlaying }
        tap(player.requireView().withText("下一首"))
        waitUntil("next") { MusicPlayerManager.currentTrack?.title == "快乐出发" }
        waitUntil("title follows") { runCatching { player.requireView().withText("快乐出发") }.isSuccess }
    }

    @Test
    fun seekWhilePaused_theThumbStaysWhereItWasDropped() {
        val player = playerFromTheBar()
        forgetClicks()
        player.mDatabind.playPause.performClick()
        waitUntil("paused") { !MusicPlayerManager.isPlaying }
        Tools.idle(300)
        val bar = player.mDatabind.seekBar
        // Drags from the track's start to 60% of its width, for example paddings 20 and 20 on a
        // width of 540 give 20 + 0.6 × 500 = 320.
        touch(bar, bar.paddingLeft.toFloat(), bar.paddingLeft + 0.6f * (bar.width - bar.paddingLeft - bar.paddingRight))
        assertEquals(60, bar.progress)
        // The position must stay where the thumb was dropped while paused, for example 300 of 500
        // ms rounds to 60.
        assertEquals(60, Math.round(MusicPlayerManager.currentPosition * 100.0 / MusicPlayerManager.duration).toInt())
    }

    @Test
    fun withTheBarShowing_theLastRowOfTheScrolledListCanBeTapped() {
        val (activity, list) = launcherRank()
        row(list, 0).performClick()
        waitUntil("bar") { activity.window.decorView.findViewById<View>(R.id.barLay)?.isShown == true }
        // Row 11 is the last of the twelve rows; with the bar showing it must still receive the
        // touch rather than the bar.
        val ring = row(list, 11).findViewById<View>(R.id.ivSetRing)
        forgetClicks()
        touch(ring, ring.width / 2f)
        val web = shadowOf(activity).nextStartedActivity
        // Null-safe, so a touch that reaches no row fails as an assertion rather than as an
        // exception.
        assertEquals(WebViewActivity::class.java.name, web?.component?.className)
    }

    @Test
    fun theBarNeverShowsWithoutItsTitle() {
        val titlesShown = mutableListOf<String>()
        val (_, list) = launcherRank { activity ->
            (activity.content as android.view.ViewGroup).setOnHierarchyChangeListener(object : android.view.ViewGroup.OnHierarchyChangeListener {
                override fun onChildViewAdded(parent: View, child: View) {
                    // Records the bar title each time a view holding barTv is added, so a bar
                    // added with an empty title would show up as an extra or empty entry.
                    child.findViewById<android.widget.TextView>(R.id.barTv)?.let { titlesShown += it.text.toString() }
                }
                override fun onChildViewRemoved(parent: View, child: View) {}
            })
        }
        row(list, 0).performClick()
        waitUntil("playing") { MusicPlayerManager.isPlaying }
        // Exactly one addition, already carrying the track title.
        assertEquals(listOf("充电啦"), titlesShown)
    }

    @Test
    fun afterTheLauncherIsRecreated_theHomeShowsEachRankTabAndBannerOnce() {
        val launcher = Robolectric.buildActivity(MainActivity::class.java).setup()
        fun home() = launcher.get().supportFragmentManager.fragments.filterIsInstance<ToolMainFragment>().first()
        waitUntil("rank tabs") { home().mDatabind.vpNews.adapter?.itemCount == 4 }
        // The answer object is kept to tell the kept answer, shown at once after recreation, apart
        // from the new request's answer by identity.
        val answer = home().mViewModel.mainMusic.value!!
        launcher.recreate()
        // The kept answer is shown again at once, then the home's new request answers once more.
        waitUntil("the second answer") { home().mViewModel.mainMusic.value !== answer }
        Tools.idle(100)
        assertEquals(4, home().mDatabind.vpNews.adapter?.itemCount)
        val banner = home().mDatabind.xBanner.getChildAt(0) as androidx.viewpager2.widget.ViewPager2
        // The banner page count equals the answer's lunbo size, so pages are not doubled by the
        // answer arriving twice.
        assertEquals(answer.lunbo.size, banner.adapter?.itemCount)
    }

    /** Lays [list] out again at once, as the next frame does, without running the main looper. */
    private fun relayout(list: RecyclerView) {
        // Measures at the current size and lays out in the same bounds, making row 1 ready while
        // row 0's sound is still starting.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
        list.layout(list.left, list.top, list.right, list.bottom)
    }

    private fun sounds(list: RecyclerView) = (list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data.map { it as Data_2 }

    /** Taps row 0 of [list] and, while its sound is starting, row 1: only row 1 shows as playing. */
    private fun tapTwoRows(list: RecyclerView) {
        waitUntil("list") { titles(list).size > 1 }
        val sounds = sounds(list)
        row(list, 0).performClick()
        relayout(list)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Identity, not equality, is checked so the object the list shows is the one playing;
        // afterwards only sounds[1] may have play set.
        waitUntil("second playing") { MusicPlayerManager.isPlaying && MusicPlayerManager.currentTrack === sounds[1] && sounds[1].play }
        assertEquals(listOf(sounds[1]), sounds.filter { it.play })
    }

    @Test
    fun tappingAnotherRowWhileOneIsPlaying_onlyTheTappedRowShowsAsPlaying() {
        tapTwoRows(Tools.host(ToolMusicBannerDetailFragment.newInstance("b2", "搞笑")).mDatabind.rvMusic)
        tapTwoRows(Tools.host(ToolMusicSelectedDetailFragment.newInstance("p2", "欢乐来电")).mDatabind.rvMusic)
        tapTwoRows(Tools.host(ToolMusicRankDetailFragment.newInstance("113904", "飙升榜")).mDatabind.rvMusic)
    }

    /** Plays row 0 of [list], lets the rise rank play another sound, then taps row 0 of [list] again: its own sound plays. */
    private fun tapAgainAfterAnotherListPlayed(list: RecyclerView) {
        waitUntil("list") { titles(list).isNotEmpty() }
        val sound = sounds(list)[0]
        row(list, 0).performClick()
        waitUntil("playing") { MusicPlayerManager.isPlaying && MusicPlayerManager.currentTrack === sound }
        val rank = Tools.host(ToolMusicRankDetailFragment.newInstance("113904", "飙升榜")).mDatabind.rvMusic
        waitUntil("rank list") { titles(rank).isNotEmpty() }
        // Picks a rise-rank row whose title differs from the first list's sound, so the player
        // really changes tracks.
        row(rank, titles(rank).indexOfFirst { it != sound.title }).performClick()
        // Waits until the first list's sound has lost its select flag, which shows the other list
        // took the player.
        waitUntil("taken over") { MusicPlayerManager.isPlaying && !sound.select }
        row(list, 0).performClick()
        waitUntil("its own sound") { MusicPlayerManager.isPlaying && MusicPlayerManager.currentTrack === sound }
    }

    @Test
    fun afterAnotherListTookThePlayer_tappingTheOldRowAgainPlaysItsOwnSound() {
        tapAgainAfterAnotherListPlayed(Tools.host(ToolMusicBannerDetailFragment.newInstance("b2", "搞笑")).mDatabind.rvMusic)
        tapAgainAfterAnotherListPlayed(Tools.host(ToolMusicSelectedDetailFragment.newInstance("p2", "欢乐来电")).mDatabind.rvMusic)
    }

    @Test
    fun theHotRankGivenAnEmptyList_showsItAndPreloadsNothing() {
        // A throw in the list's callback reaches the main thread's handler, which on a device ends the app.
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.currentThread().uncaughtExceptionHandler
        // Catches throws that would otherwise reach the thread's handler, so the test can assert
        // that none happened.
        Thread.currentThread().uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> crashes += e }
        val empty = Tools.answering("/", """{"data":{"retcode":"0000","data":[]}}""")
        try {
            val rank = Tools.host(ToolMusicRankDetailFragment.newInstance("113903", "热听榜"))
            waitUntil("empty list") { rank.mViewModel.musicList.value?.isEmpty() == true }
            // The play-all title shows a count of 0 and nothing is preloaded.
            assertEquals("播放全部(0)", rank.mViewModel.playAllTitle.value)
            assertEquals(null, MusicPlayerManager.musicData)
            assertEquals(emptyList<Throwable>(), crashes)
        } finally {
            // Restores the handler, stops the empty-answer server, and points the garrilix.api
            // property back at this test's server.
            Thread.currentThread().uncaughtExceptionHandler = handler
            empty.stop(0)
            System.setProperty("garrilix.api", "http://127.0.0.1:${server.address.port}")
        }
    }
}
