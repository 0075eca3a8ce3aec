/*
 * Exercises the sound and video search, the download and recent-play lists, and the favourite
 * lists against a test server, with each test driving real fragments through clicks under
 * Robolectric. Every test hosts a fragment, waits with waitUntil until its list holds the expected
 * rows, then taps rows or menu entries and checks what the lists, the repositories, the server or
 * the music player hold afterwards. The helpers items and row read a RecyclerView's adapter data
 * and the laid-out row views. Views in dialogs and menus are looked up in the activity's content
 * rather than in the fragment, since that is where the test finds them.
 */
package com.garrilix.mfcdw.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrilix.common.model.callshow.SoundTypeListBean.Result.Data.Data_2
import com.garrilix.mfcdw.R
import com.garrilix.mfcdw.Tools
import com.garrilix.mfcdw.Tools.content
import com.garrilix.mfcdw.Tools.opened
import com.garrilix.mfcdw.Tools.shown
import com.garrilix.mfcdw.Tools.waitUntil
import com.garrilix.mfcdw.player.music.MusicPlayerManager
import com.garrilix.mfcdw.ui.fragment.ToolFavoriteSoundFragment
import com.garrilix.mfcdw.ui.fragment.ToolFavoriteVideoFragment
import com.garrilix.mfcdw.ui.fragment.ToolMusicDownloadFragment
import com.garrilix.mfcdw.ui.fragment.ToolMusicRankDetailFragment
import com.garrilix.mfcdw.ui.fragment.ToolMyFavoriteFragment
import com.garrilix.mfcdw.ui.fragment.ToolSearchSoundFragment
import com.garrilix.mfcdw.ui.fragment.ToolSearchSoundResultFragment
import com.garrilix.mfcdw.ui.fragment.ToolSearchVideoResultFragment
import com.garrilix.mfcdw.ui.fragment.ToolVideoListFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.MusicRecordRepository

/** Search, the download and play records, and the favourites. */
@RunWith(RobolectricTestRunner::class)
class SearchAndListsTest {
    /**
     * JUnit builds a new instance for each test method, so each test starts its own server, and
     * media URLs such as the one in the fourth test are built from that server's port.
     */
    private val server = Tools.start()

    /**
     * Runs after every test and stops the server that this test's instance started.
     */
    @After
    fun stop() = Tools.stop(server)

    /**
     * Returns the adapter's data list, not its displayed children, so an adapter showing only its
     * empty view still reports zero items here.
     */
    private fun items(list: RecyclerView) = (list.adapter as BaseQuickAdapter<*, *>).data

    /**
     * findViewHolderForAdapterPosition gives null until the list has laid that position out, so
     * the 100 ms idle comes first and the !! fails the test if the row is still missing.
     */
    private fun row(list: RecyclerView, position: Int): View {
        Tools.idle(100)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun searchKeepsHistory_fillsSoundAndVideoResults_showsEmptyView_labelsSearchAgain_andHistoryClears() {
        val search = Tools.host(ToolSearchSoundFragment())
        val page = search.requireView()
        // Types the word into the search box, presses the search button and idles, so the result
        // fragments can start loading the new word.
        fun find(word: String) {
            search.mDatabind.searchInput.setText(word)
            page.findViewById<View>(R.id.tvSearch).performClick()
            Tools.idle(100)
        }
        find("林夏")
        // A lambda rather than a value, because the result fragment is looked up again on each
        // poll and may not exist yet on the first one.
        val sounds = { search.childFragmentManager.fragments.filterIsInstance<ToolSearchSoundResultFragment>().firstOrNull() }
        waitUntil("sound results") { sounds()?.let { items(it.mDatabind.rvSoundSearch).size } == 3 }
        // The server is expected to answer "林夏" with three rows, every one of them by that singer.
        assertTrue(items(sounds()!!.mDatabind.rvSoundSearch).all { (it as Data_2).singer == "林夏" })

        find("没有这个词")
        // The data is empty while itemCount is 1, so the single adapter item is the empty view
        // rather than a result row.
        waitUntil("empty view") { items(sounds()!!.mDatabind.rvSoundSearch).isEmpty() && sounds()!!.mDatabind.rvSoundSearch.adapter!!.itemCount == 1 }
        val labels = search.mDatabind.labelsView
        // The history labels are newest first: the word just searched comes before the earlier
        // one.
        assertEquals(listOf("没有这个词", "林夏"), (0 until labels.childCount).map { (labels.getChildAt(it) as TextView).text.toString() })

        // Tapping the older label, 林夏, repeats that search, and the next assertion shows it moves
        // back to the front of the history.
        labels.getChildAt(1).performClick()
        waitUntil("searched again") { items(sounds()!!.mDatabind.rvSoundSearch).size == 3 }
        assertEquals("林夏", (labels.getChildAt(0) as TextView).text.toString())

        find("烟花")
        // Switching the pager to page 1 is what brings the video result fragment into being, so
        // videos looks it up lazily, in the same way as sounds.
        search.mDatabind.viewPager.currentItem = 1
        val videos = { search.childFragmentManager.fragments.filterIsInstance<ToolSearchVideoResultFragment>().firstOrNull() }
        waitUntil("video results") { videos()?.let { items(it.mDatabind.rvVideoSearch).isNotEmpty() } == true }
        row(videos()!!.mDatabind.rvVideoSearch, 0).performClick()
        opened(search.requireActivity()).shown<ToolVideoListFragment>()

        // Clearing the history first shows a confirmation, whose tvConfirm button sits in the
        // activity's content; the labels empty only after it is pressed.
        page.findViewById<View>(R.id.tvClearHistory).performClick()
        Tools.idle(100)
        search.requireActivity().content.findViewById<View>(R.id.tvConfirm).performClick()
        Tools.idle(100)
        assertEquals(0, labels.childCount)
    }

    @Test
    fun downloadsListWhatWasDownloaded_recentListsWhatWasPlayed() {
        val rank = Tools.host(ToolMusicRankDetailFragment.newInstance("113905", "最新榜"))
        val list = rank.mDatabind.rvMusic
        // The served rank list is expected to have 12 rows; rows 2 and 4 are captured before
        // tapping so their ids can be compared later.
        waitUntil("list") { items(list).size == 12 }
        val played = items(list)[2] as Data_2
        val downloaded = items(list)[4] as Data_2
        // A plain tap on row 2 plays it, while row 4 is downloaded through its more menu, so the
        // two later lists should each hold a different single track.
        row(list, 2).performClick()
        row(list, 4).findViewById<View>(R.id.ivMore).performClick()
        Tools.idle(100)
        rank.requireActivity().content.findViewById<View>(R.id.llDownload).performClick()
        // The repository calls are suspending, so runBlocking bridges them into the polling lambda
        // of waitUntil.
        waitUntil("download record") { runBlocking { MusicRecordRepository.hasRecord(downloaded, 1) } }
        waitUntil("play record") { runBlocking { MusicRecordRepository.getHistory().isNotEmpty() } }

        // The same fragment is opened twice with different titles: the test expects "我的下载" to list
        // only the downloaded track and "最近播放" only the played one.
        val downloads = Tools.host(ToolMusicDownloadFragment.newInstance("我的下载"))
        waitUntil("downloads") { items(downloads.mDatabind.rvMusic).isNotEmpty() }
        assertEquals(listOf(downloaded.id), items(downloads.mDatabind.rvMusic).map { (it as Data_2).id })
        val recent = Tools.host(ToolMusicDownloadFragment.newInstance("最近播放"))
        waitUntil("recent") { items(recent.mDatabind.rvMusic).isNotEmpty() }
        assertEquals(listOf(played.id), items(recent.mDatabind.rvMusic).map { (it as Data_2).id })
    }

    @Test
    fun favouriteSoundsListTheServersAndUnfavouritingRemovesThatRow_favouriteVideosList() {
        // Seeds the server's favourites under type "3", which the sound tab lists; type "1"
        // further down feeds the video tab.
        Tools.favourites(server, "3", """{"id":"s01","title":"晨光序曲","singer":"林夏","audiourl":"","imgurl":"","ringUl":""}""")
        Tools.favourites(server, "3", """{"id":"s02","title":"海边的风","singer":"周遥","audiourl":"","imgurl":"","ringUl":""}""")
        Tools.favourites(server, "1", """{"id":"v02","nm":"霓虹闪电","url":"","pvurl":"","store_num":"1.9"}""")
        val favourites = Tools.host(ToolMyFavoriteFragment())
        val sounds = favourites.childFragmentManager.fragments.filterIsInstance<ToolFavoriteSoundFragment>().first()
        val list = sounds.mDatabind.rvMusic
        waitUntil("favourite sounds") { items(list).size == 2 }
        // The order is the reverse of how they were added, so the newest favourite shows first.
        assertEquals(listOf("海边的风", "晨光序曲"), items(list).map { (it as Data_2).title })

        // Row 1 is 晨光序曲 (s01); its menu's llSetFavorite entry unfavourites it, removing the row
        // and, per the last assertion, the server's entry.
        row(list, 1).findViewById<View>(R.id.ivMore).performClick()
        Tools.idle(100)
        favourites.requireActivity().content.findViewById<View>(R.id.llSetFavorite).performClick()
        waitUntil("removed") { items(list).size == 1 }
        assertEquals("海边的风", (items(list)[0] as Data_2).title)
        assertFalse(Tools.favourites(server, "3").contains("s01"))

        // Page 1 of vpNews holds the favourite videos, whose fragment may only be created after
        // the switch.
        favourites.mDatabind.vpNews.currentItem = 1
        val videos = { favourites.childFragmentManager.fragments.filterIsInstance<ToolFavoriteVideoFragment>().firstOrNull() }
        waitUntil("favourite videos") { videos()?.let { items(it.mDatabind.rvVideo).size } == 1 }
    }

    @Test
    fun afterUnfavouritingARow_previousStepsBackFromThePlayingRow() {
        // Each track's audiourl points at this test server's media path, so the player can
        // actually load s01.wav to s04.wav.
        val media = "http://127.0.0.1:${server.address.port}/media/"
        listOf("s01" to "晨光序曲", "s02" to "海边的风", "s03" to "充电啦", "s04" to "快乐出发").forEach { (id, title) ->
            Tools.favourites(server, "3", """{"id":"$id","title":"$title","singer":"","audiourl":"$media$id.wav","imgurl":"","ringUl":""}""")
        }
        val favourites = Tools.host(ToolMyFavoriteFragment())
        val list = favourites.childFragmentManager.fragments.filterIsInstance<ToolFavoriteSoundFragment>().first().mDatabind.rvMusic
        waitUntil("favourite sounds") { items(list).size == 4 }
        fun unfavourite(position: Int) {
            // Called before every menu tap, so the repeated taps within one test are all acted on.
            com.garrilix.common.forgetClicks()
            row(list, position).findViewById<View>(R.id.ivMore).performClick()
            Tools.idle(100)
            favourites.requireActivity().content.findViewById<View>(R.id.llSetFavorite).performClick()
        }
        // Newest first: s04, s03, s02, s01. The last row plays, then a row above it goes.
        row(list, 3).performClick()
        // With s04 gone, the list reads s03, s02, s01 while s01 plays; the player is expected to
        // move to s02, the row above it.
        unfavourite(0)
        waitUntil("three left") { items(list).size == 3 }
        assertTrue(MusicPlayerManager.tryStartPlayback())
        assertEquals("s02", MusicPlayerManager.currentTrack!!.id)
        // The playing last row itself goes: previous still steps back to the row above it.
        row(list, 2).performClick()
        // The list is now s03, s02, s01 and s01 plays; removing s01 itself leaves s03, s02, and
        // s02 is still expected.
        unfavourite(2)
        waitUntil("two left") { items(list).size == 2 }
        assertTrue(MusicPlayerManager.tryStartPlayback())
        assertEquals("s02", MusicPlayerManager.currentTrack!!.id)
    }

    @Test
    fun aNewSearchStartsWithNoRowSelected_soPreviousNextAndTapsFollowTheNewList() {
        val search = Tools.host(ToolSearchSoundFragment())
        // Null until the result fragment exists, so every use below goes through the lambda.
        val list = { search.childFragmentManager.fragments.filterIsInstance<ToolSearchSoundResultFragment>().firstOrNull()?.mDatabind?.rvSoundSearch }
        fun find(word: String): List<Data_2> {
            search.mDatabind.searchInput.setText(word)
            search.requireView().findViewById<View>(R.id.tvSearch).performClick()
            // The wait passes only when every row matches the new word by title or singer, so rows
            // left over from the last search can't satisfy it.
            waitUntil(word) { list()?.let { items(it) }?.map { it as Data_2 }?.let { found -> found.isNotEmpty() && found.all { it.title.contains(word) || it.singer.contains(word) } } == true }
            return items(list()!!).map { it as Data_2 }
        }
        // Scrolls first so the row has a view holder; row() then idles and taps it.
        fun tap(position: Int) = list()!!.run { scrollToPosition(position); row(this, position).performClick() }

        val first = find("林")
        assertEquals(4, first.size)
        tap(0)
        // The second tap comes while the first row's sound is starting, after the next frame's layout.
        list()!!.run {
            // Measures and lays out the list by hand at its current size, so row 1's holder exists
            // without idling the main looper, letting the second tap land while the first sound is
            // still starting.
            measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
            layout(left, top, right, bottom)
            findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        }
        // The identity check (===) requires that the player holds the very item from the adapter's
        // data, and its play flag must be set.
        waitUntil("second row") { MusicPlayerManager.isPlaying && MusicPlayerManager.currentTrack === first[1] && first[1].play }
        assertEquals(listOf(first[1]), first.filter { it.play })
        tap(3)
        waitUntil("last row") { MusicPlayerManager.isPlaying && MusicPlayerManager.currentTrack === first[3] }

        val second = find("周遥")
        assertEquals(3, second.size)
        // After the new search no row is selected, so tryStartPlayback returns false while
        // tryAutoPlay picks the first row of the new list.
        assertFalse(MusicPlayerManager.tryStartPlayback())
        assertTrue(MusicPlayerManager.tryAutoPlay())
        assertTrue(MusicPlayerManager.currentTrack === second[0])

        val third = find("阿布")
        // Tapping row 0 of a third list must play that new row, not a track from the earlier
        // lists.
        tap(0)
        waitUntil("the new row") { MusicPlayerManager.isPlaying && MusicPlayerManager.currentTrack === third[0] }
    }
}
