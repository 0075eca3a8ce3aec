/*
 * Robolectric tests of the launcher, MainActivity, with the server and shared state that
 * Tools.start sets up and Tools.stop removes again. One test checks the tab order, that a tab
 * moves the pager, and that the news tab's list fills from the server. The other goes from the
 * quiz tab through one question and checks that going home finishes only the quiz screen.
 */
package com.garrilix.mfcdw

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.garrilix.mfcdw.Tools.content
import com.garrilix.mfcdw.Tools.withText
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val server = Tools.start()

    @After
    fun stop() = Tools.stop(server)

    @Test
    fun launcherShowsItsTabsAndTheFirstScreenFills() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.mainTabs)
        assertEquals(listOf("音乐", "精选", "铃声", "视频", "喝水", "我的", "答题", "步数", "资讯", "小视频"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        val pager = activity.findViewById<ViewPager2>(R.id.mainPager)
        assertEquals(0, pager.currentItem)
        // Selecting tab 8 must move the pager to the same page.
        tabs.getTabAt(8)!!.select()
        assertEquals(8, pager.currentItem)

        var items = 0
        // At most 50 rounds of 100 ms looper time and 20 ms real time. Once the list has items,
        // the remaining rounds do nothing. The fragment is matched by its simple name and its list
        // by a search of its view.
        repeat(50) {
            if (items == 0) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
                items = (activity.supportFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == "DPNewsOneTabFragment" }
                    ?.view?.let { findList(it) }?.adapter?.itemCount) ?: 0
            }
        }
        assertTrue("the news list fills from the server", items > 0)
    }

    @Test
    fun quizTabOpensTheQuizInItsOwnScreen_whoseHomeButtonReturnsToTheLauncher() {
        val activity = Tools.launcher("答题")
        // The tap on "开始答题" starts the quiz screen, which Tools.opened launches from the started
        // intent. The test waits for the question, taps the first option and waits for the result
        // level.
        activity.content.withText("开始答题").performClick()
        val quiz = Tools.opened(activity)
        Tools.waitUntil("the question") { quiz.findViewById<TextView>(R.id.tv_question).text.isNotEmpty() }
        quiz.findViewById<ViewGroup>(R.id.ll_options).getChildAt(0).performClick()
        Tools.waitUntil("the result") { quiz.findViewById<View>(R.id.levelTv).isShown }
        quiz.findViewById<View>(R.id.toHomeIv).performClick()
        // Going home finishes only the quiz; the launcher stays open beneath it.
        assertTrue(quiz.isFinishing)
        assertFalse(activity.isFinishing)
    }

    /**
     * Searches depth first and returns the first RecyclerView in child order, or null if there is
     * none.
     */
    private fun findList(view: android.view.View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findList(view.getChildAt(it)) }
        else -> null
    }
}
