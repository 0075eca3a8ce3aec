/*
 * The song comes from the arguments into the view model. MusicPlayerManager's player is shared, so
 * this screen reflects it only while the player's current music equals this song. A playing-state
 * observer and a loop that runs once a second update the play flag, the time and the progress.
 * ProxyClick is bound into the layout: it starts this song, toggles playback, or flips the
 * favourite flag, which exists only in the view model.
 */
package com.garrilix.mfcdw.ui.fragment

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.garrilix.mfcdw.databinding.ToolFragmentMusicPlayHwBinding
import com.garrilix.mfcdw.player.music.MusicData
import com.garrilix.mfcdw.player.music.MusicPlayerManager
import com.garrilix.mfcdw.viewmodel.ToolMusicPlayHuaWeiViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.ImageLoader

/**
 * The Huawei flavour's player for one song (argument "MusicData"): play, pause, the time played and a favourite mark.
 */
class ToolMusicPlayHuaWeiFragment : BaseDbFragment<ToolMusicPlayHuaWeiViewModel, ToolFragmentMusicPlayHwBinding>() {
    /**
     * This is a getter, so every use reads MusicPlayerManager.player again.
     */
    private val player get() = MusicPlayerManager.player

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.proxyClick = ProxyClick()
        mDatabind.titleBar.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                activity?.finish()
            }
        })
        // Without a MusicData argument, initView stops here. currentMusic stays null, so play does
        // nothing and isCurrent is never true.
        val music = arguments?.getSerializable("MusicData") as? MusicData ?: return
        mViewModel.currentMusic.value = music
        ImageLoader.loadImage(mActivity, music.imageUrl, mDatabind.musicIv)
    }

    override fun createObserver() {
        // playing is true only while the player plays and holds this song; a different song
        // playing shows here as paused.
        player.playingState.observe(viewLifecycleOwner) { mViewModel.playing.value = it == true && isCurrent() }
        // The time played, once a second.
        viewLifecycleOwner.lifecycleScope.launch {
            // The loop runs until the view lifecycle's scope is cancelled, which stops it at delay
            // when the view is destroyed.
            while (true) {
                if (isCurrent()) {
                    val position = player.getCurrentPosition()
                    // Minutes do not wrap into hours: 125000 ms gives "02:05", and three hours and
                    // one second gives "180:01".
                    mViewModel.currentTime.value = String.format("%02d:%02d", position / 60000, position / 1000 % 60)
                    val duration = player.getDuration()
                    // The multiplication comes before the integer division: 30000 of 120000 ms
                    // gives 25. The duration check skips zero or negative lengths and so avoids
                    // dividing by zero.
                    if (duration > 0) mDatabind.musicProgressView.setProgress((position * 100 / duration).toInt())
                }
                delay(1000)
            }
        }
    }

    /**
     * The null check comes first, so a null current music never matches a null currentMusic.
     */
    private fun isCurrent() = player.getCurrentMusic() != null && player.getCurrentMusic() == mViewModel.currentMusic.value

    inner class ProxyClick {
        fun play() {
            val music = mViewModel.currentMusic.value ?: return
            // The song is handed to the player on every call, even when it is already the current
            // one, and then play is called.
            player.playMusic(mActivity, music)
            player.play()
        }

        fun playOrPause() {
            // isPlaying covers any song, so if another song is playing this button pauses it
            // instead of starting this one.
            if (player.isPlaying()) player.pause() else play()
        }

        fun toggleFavorite() {
            // Null counts as not favourite, so the first tap sets it to true.
            mViewModel.favorite.value = mViewModel.favorite.value != true
        }
    }
}
