/*
 * Shows the sound search results in a list and plays tracks through the shared MusicPlayerManager.
 * Searches start when an app-wide search-word event arrives, or in onResume when the cached word
 * differs from the last event's word. Each new result list clears the selection. selectedPosition
 * ties the list to the player: tapping a row installs playerCallback as the player's provider, so
 * the player's next and previous steps walk this list. The playingState observer copies the
 * player's state back into the rows' isPlay and isSelect flags. A row's more menu opens the charge
 * settings, toggles the favourite or downloads the audio, and its ringtone button opens a web
 * page.
 */
package com.garrilix.mfcdw.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.exoplayer2.offline.DownloadManager
import com.garrilix.common.app.AppContext
import com.garrilix.common.app.appViewModel
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.ToastUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mfcdw.R
import com.garrilix.mfcdw.databinding.ToolFargmentSearchSoundResultBinding
import com.garrilix.mfcdw.player.music.MusicPlayerManager
import com.garrilix.mfcdw.player.music.MusicPlayerManager.MusicInfoProvider
import com.garrilix.mfcdw.player.video.DownloadHelper
import com.garrilix.mfcdw.ui.adapter.ToolNewMusicAdapter
import com.garrilix.mfcdw.ui.dialog.MusicChargeSettingDialog
import com.garrilix.mfcdw.ui.dialog.MusicDetailMoreDialog
import com.garrilix.mfcdw.viewmodel.ToolSearchSoundResultViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setupRecyclerView
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.CacheHelper
import unnamed.DownloadCallback
import unnamed.MusicDownloader
import unnamed.MusicRecordRepository

class ToolSearchSoundResultFragment : BaseDbFragment<ToolSearchSoundResultViewModel, ToolFargmentSearchSoundResultBinding>() {

    private val soundAdapter: ToolNewMusicAdapter by lazy {
        ToolNewMusicAdapter()
    }

    /**
     * Word from the last searchWordEvent, empty until one arrives; onResume compares the cached
     * word against it.
     */
    private var searchWord = ""

    private val musicPlayer = MusicPlayerManager

    /**
     * Row whose isPlay flag is cleared when the player steps to a neighbour; playNewMusic sets it
     * to the tapped row.
     */
    private var currentPosition = -1

    /**
     * Index into soundAdapter.data of the row loaded from this list, or -1 for none.
     */
    private var selectedPosition = -1

    private val downloadManager: DownloadManager by lazy {
        DownloadHelper.getDownloadManager(AppContext.mApp)
    }

    // Supplies the neighbouring tracks of this list to the player and moves the selection along
    private val playerCallback: MusicInfoProvider by lazy {
        object : MusicInfoProvider {
            override fun getTrack(): SoundTypeListBean.Result.Data.Data_2? {
                // Asks for the row after the selection. With 5 rows and selection 3, row 4 is
                // returned and the selection becomes 4. At selection 4, getOrNull(5) is null, so
                // null is returned and no state changes.
                val item = soundAdapter.data.getOrNull(selectedPosition + 1)
                if (item != null) {
                    currentPosition = selectedPosition
                    // After a new search nothing is selected, and the step goes to the first row.
                    soundAdapter.data.getOrNull(currentPosition)?.isPlay = false
                    ++selectedPosition
                    // The position still moves once the view is gone, but the list is only redrawn
                    // while the fragment has its view.
                    if (!isFragmentDestroyed()) {
                        updateSelection(selectedPosition)
                    }
                }
                return item
            }

            override fun getFallbackTrack(): SoundTypeListBean.Result.Data.Data_2? {
                // Mirror of getTrack for the previous row. At selection 0 or -1 there is no
                // earlier row, so null is returned and the selection stays.
                val item = soundAdapter.data.getOrNull(selectedPosition - 1)
                if (item != null) {
                    currentPosition = selectedPosition
                    soundAdapter.data[currentPosition].isPlay = false
                    --selectedPosition
                    if (!isFragmentDestroyed()) {
                        updateSelection(selectedPosition)
                    }
                }
                return item
            }

            /**
             * Keeps the interface's default auto-play answer.
             */
            override fun getShouldAutoPlay(): Boolean {
                return super.getShouldAutoPlay()
            }

        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initRecyclerView() {
        mDatabind.rvSoundSearch.setupRecyclerView(
            LinearLayoutManager(context),
            soundAdapter,
            false
        )
        // A tap on a row either loads it or toggles pause and play on the row already selected.
        soundAdapter.setOnItemClickListener { _, view, position ->
            playNewMusic(position)
        }
        // Child clicks: ivMore opens the detail menu, and ivSetRing opens the ringtone page for
        // the row.
        soundAdapter.setOnItemChildClickListener { _, view, position ->
            val data = soundAdapter.data[position]
            if (view.id == R.id.ivMore) {
                XPopup.Builder(mActivity).asCustom(
                    MusicDetailMoreDialog(mActivity, data) { tag ->
                        when (tag) {
                            // Tag 1 opens the charge-setting dialog for the same row; its callback
                            // does nothing.
                            1 -> {
                                XPopup.Builder(mActivity).asCustom(MusicChargeSettingDialog(mActivity, data) {

                                }).show()
                            }

                            2 -> {
                                // When ClickUtils refuses the click for this key and 1200 window,
                                // no store request is sent.
                                if (!ClickUtils.isClickAllowed("收藏按钮", 1200)) {
                                    return@MusicDetailMoreDialog
                                }
                                // is_store "1" marks a stored row, so the tap removes it; any
                                // other value stores it.
                                if (data.is_store == "1") {
                                    mViewModel.cancelStoreMusic(data)
                                } else {
                                    mViewModel.storeMusic(data)
                                }
                            }

                            3 -> {
                                // Rows with an empty audiourl are not downloaded; the title
                                // becomes the file name.
                                val url = data.audiourl
                                val filename = data.title
                                if (TextUtils.isEmpty(url)) {
                                    return@MusicDetailMoreDialog
                                }
                                // The record lookup runs on IO, so its toast is switched back to
                                // Main.
                                lifecycleScope.launch(Dispatchers.IO) {
                                    if (MusicRecordRepository.hasRecord(data, 1)) {
                                        withContext(Dispatchers.Main) {
                                            ToastUtils.show(mActivity, "已下载成功")
                                        }
                                    } else {
                                        MusicDownloader(mActivity).apply {
                                            setDownloadInfo(url, filename)
                                            start(object : DownloadCallback {
                                                override fun onError() {
                                                    ToastUtils.show(mActivity, "下载失败")
                                                }

                                                override fun onSuccess() {
                                                    ToastUtils.show(mActivity, "下载成功")
                                                    // The record is written in GlobalScope, so the write
                                                    // is not tied to this fragment's lifecycle.
                                                    GlobalScope.launch {
                                                        MusicRecordRepository.addDownloadRecord(data)
                                                    }
                                                }

                                                override fun onProgress(p: Int) {
                                                    super.onProgress(p)
                                                }

                                            })
                                        }
                                    }
                                }
                            }

                        }
                    }
                ).show()
            } else if (view.id == R.id.ivSetRing) {
                // The row's ringUl value is passed as the page address.
                val bridge = RingtoneSettingBridge()
                bridge.setAsRingtone(data.ringUl)
            }
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        // The layout gets the view model and a bridge it can call for the ringtone page.
        mDatabind.viewModel = mViewModel
        mDatabind.click = RingtoneSettingBridge()
        initRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        // The cached word is compared with the event word, so the fragment does not repeat the
        // search on every resume.
        val searchWordNew = CacheHelper.getString("SEARCH_WORD")
        if (searchWord != searchWordNew) {
            mViewModel.requestSearchSoundList(searchWordNew)
        }
    }

    /**
     * Inner class so it can reach the fragment's mActivity when the binding or a row calls it.
     */
    inner class RingtoneSettingBridge {
        fun setAsRingtone(url: String) {
            WebViewActivity.start(mActivity, url, "设置铃声", true)
        }
    }

    private fun playNewMusic(index: Int) {
        val data = soundAdapter.data[index]
        // Installs this list as the player's provider before playing, so the player's next and
        // previous steps come from these rows.
        if (playerCallback != musicPlayer.musicInfoProvider) {
            musicPlayer.musicInfoProvider = playerCallback
        }
        // Example: with selection 2, tapping row 2 while it plays pauses it and redraws only that
        // row. Tapping row 5 clears row 2's isPlay, loads and starts row 5, makes 5 the selection
        // and redraws all rows.
        if (selectedPosition == index) {
            if (musicPlayer.isPlaying) {
                musicPlayer.pause()
                soundAdapter.data[index].isPlay = false
            } else {
                musicPlayer.startPlayback()
                soundAdapter.data[index].isPlay = true
            }
            soundAdapter.notifyItemChanged(index)
        } else {
            soundAdapter.data.getOrNull(selectedPosition)?.isPlay = false
            musicPlayer.play(AppContext.mApp, data)
            musicPlayer.startPlayback()
            soundAdapter.data[index].isPlay = true
            selectedPosition = index
            updateSelection(selectedPosition)
        }
        currentPosition = index
        // A play record is added on every tap, including taps that pause.
        GlobalScope.launch {
            MusicRecordRepository.addPlayRecord(soundAdapter.data[index])
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateSelection(index: Int) {
        // Clears every row's flag, then flags one row. An index of -1 or past the end leaves no
        // row selected.
        val data = soundAdapter.data
        for (i in 0 until data.size) {
            data[i].isSelect = false
        }
        data.getOrNull(index)?.isSelect = true
        soundAdapter.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        super.createObserver()
        // Observed with the fragment as owner. When this list is the provider and the player's
        // current track is the selected row, isPlay mirrors the state, with a null state counting
        // as not playing. Otherwise another source has taken over, so the row's flags are cleared.
        MusicPlayerManager.player.playingState.observe(this) { playing ->
            val item = soundAdapter.data.getOrNull(selectedPosition)
            if (item == null) {
                return@observe
            }
            val isSelectedTrack =
                playerCallback == MusicPlayerManager.musicInfoProvider && item == MusicPlayerManager.currentTrack
            if (isSelectedTrack) {
                val isPlaying = playing == true
                item.isPlay = isPlaying
                soundAdapter.notifyDataSetChanged()
            } else {
                if (item.isSelect || item.isPlay) {
                    item.isPlay = false
                    updateSelection(-1)
                }
            }
        }
        // true means the row was stored and false means it was removed; the whole list is redrawn
        // so rows rebind.
        mViewModel.storeResult.observe(this) {
            // A null result, or one arriving after the fragment's view is gone, shows no toast.
            if (isFragmentDestroyed() || it == null) {
                return@observe
            }
            if (it) {
                ToastUtils.show("收藏成功")
            } else {
                ToastUtils.show("取消收藏成功")
            }
            soundAdapter.notifyDataSetChanged()
        }
        // The word is kept so onResume can tell whether the cache holds a different word.
        appViewModel.searchWordEvent.observeInFragment(this) {
            mViewModel.requestSearchSoundList(it)
            searchWord = it
        }
        // A new list starts with no row selected, so a tap on any row loads that row's track.
        mViewModel.searchResult.observe(viewLifecycleOwner) {
            selectedPosition = -1
            // Turning off the empty view lets a non-empty result show its rows.
            soundAdapter.isUseEmpty = false
            soundAdapter.setList(it)
        }
        mViewModel.searchFailed.observe(viewLifecycleOwner) {
            // On failure the rows are cleared and the search-specific empty layout is shown
            // instead.
            soundAdapter.setList(null)
            soundAdapter.isUseEmpty = true
            soundAdapter.setEmptyView(R.layout.tool_empty_search_sound)
        }
    }

    /**
     * Adds nothing beyond the base class teardown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
