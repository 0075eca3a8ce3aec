/*
 * initView wires the loop toggle and the full-screen button once. onResume reads the cache again
 * each time the page shows, so an animation chosen on another screen appears on return. With no
 * file stored, an empty view covers the surface. With a file stored, that view is removed and a
 * muted, repeating preview plays. One preview player is kept across resumes; it is paused in
 * onPause and released with the view.
 */
package com.garrilix.mfcdw.ui.fragment

import android.content.Intent
import android.os.Bundle
import com.garrilix.common.app.AppContext
import com.garrilix.mfcdw.charge.ChargeAnimActivity
import com.garrilix.mfcdw.databinding.ToolFargmentChargeVideoBinding
import com.garrilix.mfcdw.player.video.VideoPlayer
import com.garrilix.mfcdw.widget.EmptyStateHelper
import com.garrilix.mvvm.base.BaseDbFragment
import com.google.android.exoplayer2.Player
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CacheHelper

/**
 * 充电动画: previews the chosen animation (KEY_BATTERY_CHARGE_ANIM_FILE), switches its looping
 * (KEY_BATTERY_VIDEO_ISLOOP) and plays it full screen; with none chosen, it offers the video categories to pick one.
 */
class ToolChargeVideoFragment : BaseDbFragment<BaseViewModel, ToolFargmentChargeVideoBinding>() {
    /**
     * Created on the first resume that finds a URL and reused after that; it becomes null again
     * when the view is destroyed.
     */
    private var preview: VideoPlayer? = null

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.titleBar.titleBar.setTitle("充电动画")
        mDatabind.titleBar.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                activity?.finish()
            }
        })
        mDatabind.tvLoop.setOnClickListener {
            // The toggle flips the view's own selected state and stores it. onResume then resets
            // it from the cache, which defaults to true when nothing is stored.
            it.isSelected = !it.isSelected
            CacheHelper.put("KEY_BATTERY_VIDEO_ISLOOP", it.isSelected)
        }
        mDatabind.tvPreview.setOnClickListener { startActivity(Intent(mActivity, ChargeAnimActivity::class.java)) }
    }

    override fun onResume() {
        super.onResume()
        mDatabind.tvLoop.isSelected = CacheHelper.getBoolean("KEY_BATTERY_VIDEO_ISLOOP", true)
        val url = CacheHelper.getString("KEY_BATTERY_CHARGE_ANIM_FILE")
        // The childCount check inside stops repeated resumes without a file from stacking more
        // empty views.
        if (url.isEmpty()) {
            // The surface is the only child until the empty view is added.
            if (mDatabind.flContent.childCount == 1) EmptyStateHelper.show(mActivity, mDatabind.flContent) { startFragment(ToolVideoTypeFragment()) }
            // The method returns without touching preview, so a player from an earlier resume
            // stays as onPause left it.
            return
        }
        // Index 1 is the empty view added on an earlier resume; removing it uncovers the surface
        // now that a file is stored.
        if (mDatabind.flContent.childCount > 1) mDatabind.flContent.removeViewAt(1)
        val player = preview ?: VideoPlayer.obtainPlayer(AppContext.mApp).also { preview = it }
        player.setVideoTextureView(mDatabind.videoSurface)
        // The preview always repeats and plays muted, whatever KEY_BATTERY_VIDEO_ISLOOP holds.
        player.repeatMode = Player.REPEAT_MODE_ONE
        player.volume = 0f
        // The URL is set and prepared on every resume, so the stored file is loaded again each
        // time the page returns.
        player.setVideoUrl(url)
        player.prepare()
        player.play()
    }

    override fun onPause() {
        super.onPause()
        preview?.pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        preview?.release()
        // Cleared so that a new view obtains a fresh player rather than using the released one.
        preview = null
    }
}
