/*
 * Hosts every top-level screen in one ViewPager2 with a tab bar. Each entry of tabs pairs a tab
 * title with a factory for its fragment, and the same index serves both the page and its tab. The
 * last two factories build feed fragments through DPSdk, and the draw feed reports its ad shows
 * and clicks to StatHelper.
 */
package com.garrilix.mfcdw

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.DPWidgetNewsParams
import com.bytedance.sdk.dp.IDPAdListener
import com.garrilix.mfcdw.ui.fragment.ToolAnswerEntryFragment
import com.garrilix.mfcdw.ui.fragment.ToolMainFragment
import com.garrilix.mfcdw.ui.fragment.ToolMainMusicFragment
import com.garrilix.mfcdw.ui.fragment.ToolMainWaterFragment
import com.garrilix.mfcdw.ui.fragment.ToolMusicSelectedFragment
import com.garrilix.mfcdw.ui.fragment.ToolUserFragment
import com.garrilix.mfcdw.ui.fragment.ToolVideoTypeFragment
import com.garrilix.mvvm.ext.setupFragments
import com.garrilix.walk.home.fragment.NewHomeStepFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import unnamed.StatHelper

/** The launcher: the app's top-level screens, one per tab. */
class MainActivity : AppCompatActivity() {

    /** The screens that nothing else opens, with their tab titles. */
    private val tabs: List<Pair<String, () -> Fragment>> = listOf(
        "音乐" to { ToolMainFragment() },
        "精选" to { ToolMusicSelectedFragment() },
        "铃声" to { ToolMainMusicFragment() },
        "视频" to { ToolVideoTypeFragment() },
        "喝水" to { ToolMainWaterFragment() },
        "我的" to { ToolUserFragment() },
        "答题" to { ToolAnswerEntryFragment() },
        "步数" to { NewHomeStepFragment() },
        "资讯" to { DPSdk.factory().createNewsOneTab(DPWidgetNewsParams()).fragment },
        "小视频" to { DPSdk.factory().createDraw(DPWidgetDrawParams().apply { mAdListener = drawAdStat }).fragment }
    )

    /** The draw feed's ad shows and clicks go to the usage statistics. */
    private val drawAdStat = object : IDPAdListener() {
        // Each ad show logs one drawad-show event; the map passed in is not read.
        override fun onDPAdShow(map: Map<String, Any>?) = StatHelper.getInstance().onEvent(this@MainActivity, "drawad-show")
        override fun onDPAdClicked(map: Map<String, Any>?) = StatHelper.getInstance().onEvent(this@MainActivity, "drawad-click")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val pager = findViewById<ViewPager2>(R.id.mainPager)
        // Tabs switch by the tab bar only, so the screens' own pagers keep their swipes.
        pager.isUserInputEnabled = false
        // All ten fragments are built here at once, in tabs order. This runs after every property
        // is set, so the draw factory already sees drawAdStat even though it is declared below
        // tabs.
        setupFragments(pager, this, ArrayList(tabs.map { it.second() }))
        // Position i gets the title tabs[i].first, so position 9 is 小视频, the draw feed; this holds
        // because the fragments were handed over in that same order.
        TabLayoutMediator(findViewById<TabLayout>(R.id.mainTabs), pager) { tab, position ->
            tab.text = tabs[position].first
        }.attach()
    }
}
