/*
 * Shows the user's favorite sounds in a list and drives the shared MusicPlayerManager from it. The
 * view model loads favorites into soundList, whose observer clears each row's play, select and use
 * flags and fills the adapter. Row taps go through playNewMusic, which installs this fragment's
 * provider on the player and then either toggles or switches track. currentPosition is shared by
 * the tap path, the provider callbacks the player makes when moving between tracks, and the
 * observers, while refreshSelection keeps at most one row marked selected. Favorite removals are
 * recorded in pendingRemovePosition first and applied to the list only when favoriteResult reports
 * back.
 */
package com.garrilix.mfcdw.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.exoplayer2.offline.DownloadManager
import com.garrilix.common.app.AppContext
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.ToastUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mfcdw.R
import com.garrilix.mfcdw.databinding.ToolFargmentFavoriteSoundBinding
import com.garrilix.mfcdw.player.music.MusicPlayerManager
import com.garrilix.mfcdw.player.video.DownloadHelper
import com.garrilix.mfcdw.ui.adapter.ToolNewMusicAdapter
import com.garrilix.mfcdw.ui.dialog.MusicChargeSettingDialog
import com.garrilix.mfcdw.ui.dialog.MusicDetailMoreDialog
import com.garrilix.mfcdw.viewmodel.ToolFavoriteSoundViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setupRecyclerView
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.DownloadCallback
import unnamed.MusicDownloader
import unnamed.MusicRecordRepository

class ToolFavoriteSoundFragment : BaseDbFragment<ToolFavoriteSoundViewModel, ToolFargmentFavoriteSoundBinding>(){

    /**
     * Created on first use and used as the single source of row data for every step below.
     */
    private val soundAdapter: ToolNewMusicAdapter by lazy { ToolNewMusicAdapter() }

    /**
     * The player is a shared object, so another screen may have installed its own provider;
     * playNewMusic and the playing-state observer both check for that.
     */
    private val musicPlayer = MusicPlayerManager

    /**
     * Set to the row the player moves away from, or to the tapped row; -1 until either happens.
     */
    private var previousPosition: Int = -1
    /**
     * Index of the row this list considers loaded in the player, -1 before any tap.
     */
    private var currentPosition = -1

    private val downloadManager: DownloadManager by lazy {
        DownloadHelper.getDownloadManager(AppContext.mApp)
    }

    // 为播放器提供上一首/下一首
    private val playerCallback: MusicPlayerManager.MusicInfoProvider by lazy {
        // Created lazily once, so the same instance is what playNewMusic installs and what the
        // observer compares by reference.
        object : MusicPlayerManager.MusicInfoProvider{
            override fun getFallbackTrack(): SoundTypeListBean.Result.Data.Data_2? {
                // Steps back one row. At the first row getOrNull returns null, so nothing changes.
                // Otherwise the current row, if still listed, stops showing as playing and the
                // index moves back. The highlight is only redrawn while the view exists, because
                // the shared player can call this after the view is gone.
                return soundAdapter.data.getOrNull(currentPosition-1)?.also {
                    previousPosition = currentPosition
                    soundAdapter.data.getOrNull(previousPosition)?.isPlay = false
                    currentPosition --
                    if (!isFragmentDestroyed()) refreshSelection(currentPosition)
                }
            }

            /**
             * Forward step with the same rules: past the last row getOrNull returns null and
             * nothing changes. With three rows and currentPosition 1, row 2 is returned, row 1
             * loses isPlay and currentPosition becomes 2.
             */
            override fun getTrack(): SoundTypeListBean.Result.Data.Data_2? {
                return soundAdapter.data.getOrNull(currentPosition+1)?.also {
                    previousPosition = currentPosition
                    soundAdapter.data[previousPosition].isPlay = false
                    currentPosition ++
                    if (!isFragmentDestroyed()) refreshSelection(currentPosition)
                }
            }
        }
    }

    /**
     * Tapping row 2 while row 0 plays loads row 2, starts it and moves the highlight; tapping row
     * 2 again then pauses it.
     */
    private fun playNewMusic(position: Int) {
        val newTrack = soundAdapter.data[position]
        //播放回调被替换时，重新设置为当前列表的回调
        if (playerCallback != musicPlayer.musicInfoProvider){
            musicPlayer.musicInfoProvider = playerCallback
        }

        // A second tap on the current row toggles pause and resume without reloading the track, so
        // only that row is redrawn.
        if (currentPosition == position) {
            if (musicPlayer.isPlaying) {
                musicPlayer.pause()
                soundAdapter.data[position].isPlay = false
            } else {
                musicPlayer.startPlayback()
                soundAdapter.data[position].isPlay = true
            }
            soundAdapter.notifyItemChanged(position)
        } else {
            // A different row replaces the track, starts it, and becomes the current one.
            musicPlayer.play(AppContext.mApp, newTrack)  //切歌
            musicPlayer.startPlayback()
            soundAdapter.data[position].isPlay = true
            currentPosition = position
            refreshSelection(position)
        }

        previousPosition = position

        // The play record is written in GlobalScope, which is not tied to the fragment's
        // lifecycle.
        GlobalScope.launch {
            MusicRecordRepository.addPlayRecord(newTrack)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initRecyclerView() {
        mDatabind.rvMusic.setupRecyclerView(LinearLayoutManager(context), soundAdapter, false)
        // 点击监听
        soundAdapter.setOnItemClickListener { _, _, position ->
            playNewMusic(position)
        }

        // Child views are told apart by id: the more button opens a menu, the ring button opens
        // the ringtone page.
        soundAdapter.setOnItemChildClickListener { _, view, position ->
            val bean = soundAdapter.data[position]
            when(view.id){
                //更多
                R.id.ivMore ->{
                    // The menu choice: 1 opens the charge settings, 2 toggles the favorite, 3
                    // downloads.
                    XPopup.Builder(mActivity).asCustom(MusicDetailMoreDialog(mActivity, bean) { action ->
                        when (action) {
                            1 -> {
                                val dialog = MusicChargeSettingDialog(mActivity, bean) { }
                                XPopup.Builder(mActivity).asCustom(dialog).show()
                            }

                            // Runs only when ClickUtils.isClickAllowed returns true for this key
                            // with 1200.
                            2 -> if (ClickUtils.isClickAllowed("收藏按钮", 1200)) {
                                // The row's index is saved before the request because the removal
                                // result arrives later through favoriteResult, which drops the row
                                // at that index.
                                if (bean.is_store == "1") {
                                    pendingRemovePosition = soundAdapter.data.indexOf(bean)
                                    mViewModel.removeFavorite(bean)
                                } else {
                                    mViewModel.addFavorite(bean)
                                }
                            }

                            3 -> {
                                val url = bean.audiourl
                                val title = bean.title
                                // With no audio url the menu action returns without starting
                                // anything.
                                if (TextUtils.isEmpty(url)) return@MusicDetailMoreDialog
                                // The record check runs on the IO dispatcher; the toast is
                                // switched back to the main thread.
                                lifecycleScope.launch(Dispatchers.IO) {
                                    if (MusicRecordRepository.hasRecord(bean, 1)) {
                                        withContext(Dispatchers.Main) {
                                            ToastUtils.showToast(mActivity, "已下载成功")
                                        }
                                    } else {
                                        // A download record is added only from onSuccess, so a
                                        // failed download leaves no record and can be retried.
                                        MusicDownloader(mActivity).apply {
                                            setDownloadInfo(url, title)
                                            start(object : DownloadCallback {

                                                override fun onError() {
                                                    ToastUtils.showToast(
                                                        mActivity, "下载失败"
                                                    )
                                                }

                                                override fun onSuccess() {
                                                    ToastUtils.showToast(
                                                        mActivity, "下载成功"
                                                    )
                                                    GlobalScope.launch { MusicRecordRepository.addDownloadRecord(bean) }
                                                }
                                            })
                                        }
                                    }
                                }
                            }
                        }
                    }).show()
                }
                //铃声订制
                R.id.ivSetRing ->{
                    // Opens the ringtone page for the row's ringUl.
                    RingtoneSetter().setRingtone(bean.ringUl)
                }
            }
        }
    }

    /**
     * Written just before removeFavorite and read by the favoriteResult observer.
     */
    private var pendingRemovePosition: Int = 0

    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        super.createObserver()
        // When this list's provider is active and its current row is the player's track, the row
        // mirrors the playing state. Otherwise another list owns the player, so this row's play
        // flag is cleared and refreshSelection(-1) clears every highlight.
        musicPlayer.player.playingState
            .observe(this) { // 播放状态变化时刷新列表
                val currentTrack = soundAdapter.data.getOrNull(currentPosition) ?: return@observe
                if (playerCallback == musicPlayer.musicInfoProvider && currentTrack == musicPlayer.currentTrack) {
                    currentTrack.isPlay = it == true
                    soundAdapter.notifyDataSetChanged()
                } else if (currentTrack.isSelect || currentTrack.isPlay) {
                    currentTrack.isPlay = false
                    refreshSelection(-1)
                }
            }


        // true means a favorite was added and false means one was removed. Removing row 1 while
        // row 3 is current makes row 2 current.
        mViewModel.favoriteResult.observe(this) { result ->
            if (!isFragmentDestroyed() && result != null) {
                if (result) ToastUtils.showShort("收藏成功")
                else {
                    ToastUtils.showShort("取消收藏成功")
                    soundAdapter.removeAt(pendingRemovePosition)
                    // The rows below the removed one move up, the current row with them.
                    if (pendingRemovePosition < currentPosition) currentPosition--
                }
                soundAdapter.notifyDataSetChanged()
                // When the last favorite has been removed, the empty layout replaces the list.
                if (soundAdapter.data.isEmpty()) {
                    soundAdapter.isUseEmpty = true
                    soundAdapter.setEmptyView(R.layout.tool_empty_favorite)
                }
            }
        }

        // Observed with the view's lifecycle; each loaded row starts neither playing, selected nor
        // in use.
        mViewModel.soundList.observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                it.indices.forEach { index ->
                    val sound = it[index]
                    sound.isPlay = false
                    sound.isSelect = false
                    sound.use = false
                }
                soundAdapter.isUseEmpty = false
                soundAdapter.setList(it)
            } else {
                soundAdapter.isUseEmpty = true
                soundAdapter.setList(null)
                soundAdapter.setEmptyView(R.layout.tool_empty_favorite) //没有新数据后显示空白页
            }
        }
    }

    /**
     * Starts the load; the rows arrive through the soundList observer.
     */
    override fun initData() {
        mViewModel.loadFavorites()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        // The layout's click binding is given a RingtoneSetter.
        mDatabind.click = RingtoneSetter()
        initRecyclerView()
    }

    /**
     * Inner class so it can reach the fragment's mActivity when opening the web page.
     */
    inner class RingtoneSetter {
        fun setRingtone(url: String) {
            WebViewActivity.start(this@ToolFavoriteSoundFragment.mActivity, url, "设置铃声", true)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshSelection(position: Int) {
        soundAdapter.data.forEach { it.isSelect = false }  //先清空所有
        soundAdapter.data.getOrNull(position)?.isSelect = true
        soundAdapter.notifyDataSetChanged()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
