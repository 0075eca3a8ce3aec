/*
 * Shows a banner and a tabbed pager built from the view model's mainMusic data, and plays a stored
 * voice when a battery charging event arrives. initData requests the data, and the observer set up
 * in createObserver rebuilds bannerItems and the pager pages on each emission. initView registers
 * with EventBus and starts the MusicController binding. A battery event pauses the binder, plays
 * the voice path for that state and pauses the in-app music, remembering whether it was playing;
 * onFinish resumes it. onDestroyView unregisters and detaches the listener.
 */
package com.garrilix.mfcdw.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.garrilix.common.bean.walk.BatteryChangeEvent
import com.garrilix.common.model.callshow.ToolMainMusicModel
import com.garrilix.mfcdw.charge.BatteryReceiver
import com.garrilix.mfcdw.databinding.ToolFragmentMainBinding
import com.garrilix.mfcdw.player.music.MusicPlayerManager
import com.garrilix.mfcdw.viewmodel.ToolMainViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.bindMagicIndicator
import com.garrilix.mvvm.ext.setupFragments
import com.garrilix.mvvm.music.MusicController
import com.garrilix.mvvm.music.PlaybackListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.BannerItem
import unnamed.CacheHelper
import unnamed.ImageLoader
import unnamed.LogHelper
import unnamed.ScreenHelper

/**
 * DESC：音乐首页
 */
class ToolMainFragment : BaseDbFragment<ToolMainViewModel, ToolFragmentMainBinding>(), PlaybackListener {

    /**
     * Filled by the mainMusic observer and indexed by position in the click and image callbacks,
     * so it must stay in step with the data given to setBannerData.
     */
    private val bannerItems = ArrayList<BannerItem>()


    /**
     * Clears both lists first so a repeated emission replaces the tabs instead of appending to
     * them; titles[i] and fragments[i] stay paired by index.
     */
    private fun setupNewsPager(list: List<ToolMainMusicModel.Result.JingXuan>) {
        titles.clear()
        fragments.clear()

        for (i in list.indices) {
            titles.add(list[i].text)
            fragments.add(
                ToolMusicRankDetailFragment.newInstance(
                    list[i].targetid,
                    list[i].text
                )
            )
        }
        setupFragments(
            mDatabind.vpNews,
            this@ToolMainFragment,
            fragments
        )
        mDatabind.magicIndicator.bindMagicIndicator(mDatabind.vpNews, titles, false, 3)
        // Keeps every other page loaded, e.g. 4 entries give a limit of 3 (at least 1, as ViewPager2 needs).
        mDatabind.vpNews.offscreenPageLimit = maxOf(1, list.size - 1)

    }

    private fun setupBanner() {
        mDatabind.xBanner.setOnItemClickListener { _, _, _, position ->
            startFragment(
                ToolMusicBannerDetailFragment.newInstance(
                    bannerItems[position].targetId,
                    bannerItems[position].text
                )
            )
        }
        mDatabind.xBanner.loadImage { _, _, view, position ->
            ImageLoader.loadImage(mActivity, bannerItems[position].img, view as ImageView, 32)
        }
        // Auto-play is on only with two or more items, so a single banner stays still.
        mDatabind.xBanner.setAutoPlayAble(bannerItems.size > 1)
        mDatabind.xBanner.setBannerData(bannerItems)
    }


    override fun createObserver() {
        super.createObserver()
        // Each non-null emission replaces the banner list and rebuilds both banner and pager; a
        // null emission is ignored and the previous content stays.
        mViewModel.mainMusic.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            bannerItems.clear()

            for (i in it.lunbo.indices) {
                val banner = BannerItem()
                banner.img = it.lunbo[i].img
                banner.text = it.lunbo[i].text
                banner.targetId = it.lunbo[i].targetid
                banner.type = it.lunbo[i].type
                bannerItems.add(banner)
            }
            setupBanner()
            setupNewsPager(it.jingXuanList)
        }
    }

    override fun initData() {
        mViewModel.getMainMusic()
    }

    inner class SearchClickHandler {
        fun onSearchClick() {
            startFragment(ToolSearchSoundFragment())
        }
    }

    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()


    override fun initView(bundle: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.clickHandler = SearchClickHandler()
        // The guard stops a second initView, e.g. after the view is recreated, from registering
        // again, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The binder is started here so the charging-voice handler can reach it. binder may
        // still be null, and the ?. calls then do nothing.
        MusicController.startAndBind(mActivity)

        ScreenHelper.setTransparentStatusBar(mActivity)
        ScreenHelper.applyStatusBarInset(
            mDatabind.flTranslucent, ScreenHelper.getStatusBarHeight(
                mActivity
            )
        )
        initPlaceholder()

        MusicPlayerManager.attachToActivity(mActivity)
    }

    /**
     * MAIN_ORDERED delivers on the main thread in posting order, queued rather than invoked inline
     * from post.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onBatteryChangeEvent(event: BatteryChangeEvent?) {
        if (event == null) return
        // Charging voices are on unless the stored flag has been set to false.
        if (!CacheHelper.getBoolean(
                "IS_OPEN_CHARGING_VOICE",
                true
            )
        ) {
            return
        }

        // Registering here makes this fragment receive onFinish and onError for the voice played
        // below.
        MusicController.binder?.setListener(this)
        val status = event.status
        // Each of the three states pauses the binder first, and any other status is ignored. With
        // no stored voice path nothing plays and the in-app music is left alone.
        when (status) {
            BatteryReceiver.FULL -> {
                MusicController.binder?.pause()
                val path = CacheHelper.getString(
                    "BATTERY_CHARGING_FULL_VOICE"
                )
                if (!TextUtils.isEmpty(path)) {
                    MusicController.binder?.play(path)
                    pauseMusicForVoice()
                }
            }
            BatteryReceiver.CONNECTED -> {
                MusicController.binder?.pause()
                val path = CacheHelper.getString(
                    "BATTERY_CHARGING_CONNECT_VOICE"
                )
                if (!TextUtils.isEmpty(path)) {
                    MusicController.binder?.play(path)
                    pauseMusicForVoice()
                }
            }
            BatteryReceiver.DISCONNECTED -> {
                MusicController.binder?.pause()
                val path = CacheHelper.getString(
                    "BATTERY_CHARGING_DISCONNECT_VOICE"
                )
                if (!TextUtils.isEmpty(path)) {
                    MusicController.binder?.play(path)
                    pauseMusicForVoice()
                }
            }
        }
    }

    /**
     * Unregistering and clearing the listener stop events and playback callbacks from reaching a
     * fragment whose view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        MusicController.binder?.setListener(null)
    }

    /** Whether the in-app music was playing when a charging voice paused it. */
    private var musicPausedForVoice = false

    private fun pauseMusicForVoice() {
        // OR-ed in so that a second voice arriving while the music is already paused does not
        // overwrite an earlier true with false.
        musicPausedForVoice = musicPausedForVoice || MusicPlayerManager.player.isPlayRequested()
        MusicPlayerManager.pause()
    }

    /** The voice has ended (onFinish also follows an error): music that it paused plays on. */
    override fun onFinish() {
        // The flag is reset before playback so a later finish with no new pause does not restart
        // the music.
        if (musicPausedForVoice) {
            musicPausedForVoice = false
            MusicPlayerManager.startPlayback()
        }
    }

    override fun onError() {
        LogHelper.log("BatteryChanging", "charging voice failed")
    }

    /**
     * The transparent status bar is reapplied each time the fragment comes back to the foreground.
     */
    override fun onResume() {
        super.onResume()
        ScreenHelper.setTransparentStatusBar(mActivity)
    }

    private fun initPlaceholder() {
    }
}
