/*
 * Shows one ranked list of sounds in a RecyclerView and drives the shared MusicPlayerManager from
 * it. The fragment arguments give a type and a title, and the title picks a rank number; every
 * onResume asks the view model for the list with both. When the list arrives, the adapter is
 * filled and the play-all label updated, and for the "热听榜" title the first track is loaded once.
 * Row taps start or toggle playback, and the player calls playerCallback for next and previous
 * tracks. The play and select flags on adapter items and playingPosition are kept in step with the
 * player by the playingState observer.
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
import com.garrilix.mfcdw.databinding.ToolFragmentMusicRankDetailBinding
import com.garrilix.mfcdw.player.music.MusicPlayerManager
import com.garrilix.mfcdw.player.video.DownloadHelper
import com.garrilix.mfcdw.ui.adapter.ToolNewMusicAdapter
import com.garrilix.mfcdw.ui.dialog.MusicChargeSettingDialog
import com.garrilix.mfcdw.ui.dialog.MusicDetailMoreDialog
import com.garrilix.mfcdw.viewmodel.ToolMainBannerDetailViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setupRecyclerView
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.DownloadCallback
import unnamed.MusicDownloader
import unnamed.MusicRecordRepository

class ToolMusicRankDetailFragment : BaseDbFragment<ToolMainBannerDetailViewModel, ToolFragmentMusicRankDetailBinding>() {

    companion object {
        /**
         * Stores type and title under "TYPE" and "TITLE", the keys initView reads back with its
         * own defaults.
         */
        fun newInstance(type: String, title: String): ToolMusicRankDetailFragment {
            return ToolMusicRankDetailFragment().apply {
                arguments = Bundle().apply {
                    putString("TYPE", type)
                    putString("TITLE", title)
                }
            }
        }
    }

    /**
     * Set after the automatic first-track load and never reset, so the load runs at most once per
     * fragment instance.
     */
    private var initialPlayDone = false
    private val soundAdapter by lazy { ToolNewMusicAdapter() }

    /**
     * Defaults used when no arguments are given; rankType 1 is the value parseRankType gives
     * "热听榜".
     */
    private var type: String = "113903"
    private var title = "热听榜"
    private var rankType = 1

    /**
     * MusicPlayerManager is a shared object, so its provider may belong to another screen; the
     * code compares against playerCallback for that reason.
     */
    private val musicPlayer = MusicPlayerManager
    /**
     * playingPosition is the adapter index of the row loaded in the player, with -1 meaning none
     * yet.
     */
    private var lastPlayedPosition = -1
    private var playingPosition = -1

    private val downloadManager: DownloadManager by lazy {
        DownloadHelper.getDownloadManager(AppContext.mApp)
    }

    // Supplies the neighbouring tracks of this list to the player
    private val playerCallback: MusicPlayerManager.MusicInfoProvider by lazy {
        object : MusicPlayerManager.MusicInfoProvider {
            /**
             * Returns the row after playingPosition. When one exists it clears the current row's
             * play flag, advances playingPosition and moves the highlight, so with 5 rows and
             * position 2 it returns row 3 and position becomes 3. At the last row it returns null
             * and changes nothing.
             */
            override fun getTrack(): SoundTypeListBean.Result.Data.Data_2? {
                val nextSound = soundAdapter.data.getOrNull(playingPosition + 1)
                if (nextSound != null) {
                    lastPlayedPosition = playingPosition
                    soundAdapter.data[lastPlayedPosition].setPlay(false)
                    playingPosition += 1
                    // The index still moves after the view is gone; only the adapter redraw is
                    // skipped.
                    if (!isFragmentDestroyed()) {
                        updateSelection(playingPosition)
                    }
                }
                return nextSound
            }

            /**
             * Mirror of getTrack going backwards; at position 0, getOrNull(-1) yields null, so
             * nothing changes.
             */
            override fun getFallbackTrack(): SoundTypeListBean.Result.Data.Data_2? {
                val prevSound = soundAdapter.data.getOrNull(playingPosition - 1)
                if (prevSound != null) {
                    lastPlayedPosition = playingPosition
                    soundAdapter.data[lastPlayedPosition].setPlay(false)
                    playingPosition -= 1
                    if (!isFragmentDestroyed()) {
                        updateSelection(playingPosition)
                    }
                }
                return prevSound
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initAdapter() {
        mDatabind.rvMusic.setupRecyclerView(
            LinearLayoutManager(context),
            soundAdapter,
            false
        )

        soundAdapter.setOnItemClickListener { _, _, position ->
            playNewMusic(position)
        }

        soundAdapter.setOnItemChildClickListener { _, view, position ->
            val item = soundAdapter.data[position]
            when (view.id) {
                R.id.ivMore -> {
                    // The more-actions dialog reports an action code: 1 opens the charge setting
                    // dialog, 2 toggles the favourite, 3 downloads the audio.
                    XPopup.Builder(mActivity).asCustom(MusicDetailMoreDialog(mActivity, item) { action ->
                        when (action) {
                            1 -> {
                                XPopup.Builder(mActivity)
                                    .asCustom(MusicChargeSettingDialog(mActivity, item) { })
                                    .show()
                            }
                            2 -> {
                                // When ClickUtils does not allow another click under this key
                                // within its 1200 ms window, the tap is dropped.
                                if (!ClickUtils.isClickAllowed("收藏按钮", 1200)) return@MusicDetailMoreDialog
                                // A value of "1" removes the favourite, and any other value adds
                                // it; the outcome comes back through the storeStatus observer.
                                if (item.is_store() == "1") {
                                    mViewModel.quXiaoStoreMusic(item)
                                } else {
                                    mViewModel.storeMusic(item)
                                }
                            }
                            3 -> {
                                val url = item.audiourl
                                val name = item.title
                                // TextUtils.isEmpty is true for null as well as "", so either ends
                                // the action without a download.
                                if (TextUtils.isEmpty(url)) return@MusicDetailMoreDialog
                                lifecycleScope.launch(Dispatchers.IO) {
                                    // The repository lookup runs on the IO dispatcher. If a record
                                    // of kind 1 exists, only a toast is shown on Main; otherwise a
                                    // download starts and the record is added only from onSuccess.
                                    if (MusicRecordRepository.hasRecord(item, 1)) {
                                        withContext(Dispatchers.Main) {
                                            ToastUtils.show(mActivity, "已下载成功")
                                        }
                                    } else {
                                        val downloader = MusicDownloader(mActivity)
                                        downloader.setDownloadInfo(url, name)
                                        downloader.start(object : DownloadCallback {
                                            override fun onError() {
                                                ToastUtils.show(mActivity, "下载失败")
                                            }

                                            override fun onSuccess() {
                                                ToastUtils.show(mActivity, "下载成功")
                                                GlobalScope.launch {
                                                    MusicRecordRepository.addDownloadRecord(item)
                                                }
                                            }
                                        })
                                    }
                                }
                            }
                        }
                    }).show()
                }
                R.id.ivSetRing -> {
                    // Opens the item's ringUl address in WebViewActivity under the title "设置铃声".
                    RingtoneSettingBridge().openRingtoneSetting(item.ringUl)
                }
            }
        }
    }

    /**
     * Tapping the current row toggles pause and resume and redraws only that row. Tapping another
     * row clears the old row's flag, loads and starts the new track, and makes it current and
     * selected. For example, with row 2 playing, tapping 4 clears row 2 and sets playingPosition
     * to 4.
     */
    private fun playNewMusic(position: Int) {
        val item = soundAdapter.data[position]
        // Takes back the shared provider if another screen replaced it, so next and previous come
        // from this list.
        if (musicPlayer.musicInfoProvider != playerCallback) {
            musicPlayer.musicInfoProvider = playerCallback
        }

        when {
            playingPosition == position -> {
                if (musicPlayer.isPlaying) {
                    musicPlayer.pause()
                    soundAdapter.data[position].setPlay(false)
                } else {
                    musicPlayer.startPlayback()
                    soundAdapter.data[position].setPlay(true)
                }
                soundAdapter.notifyItemChanged(position)
            }
            else -> {
                // getOrNull covers playingPosition being -1 before anything has played.
                soundAdapter.data.getOrNull(playingPosition)?.setPlay(false)
                musicPlayer.play(AppContext.mApp, item)
                musicPlayer.startPlayback()
                soundAdapter.data[position].setPlay(true)
                playingPosition = position
                updateSelection(position)
            }
        }
        lastPlayedPosition = position
        // The play record is saved in a coroutine that is not tied to the fragment's lifecycle.
        GlobalScope.launch {
            MusicRecordRepository.addPlayRecord(soundAdapter.data[position])
        }
    }

    // Loads the first track into the player and pauses it right after
    private fun initPlayMusicDetail() {
        // Starts the first track, then pauses it 100 ms later on the main thread. This leaves it
        // loaded in the player, as the current row, so that next and previous step from it.
        playingPosition = 0
        musicPlayer.musicInfoProvider = playerCallback
        musicPlayer.play(AppContext.mApp, soundAdapter.data[0])
        musicPlayer.startPlayback()

        lifecycleScope.launch(Dispatchers.Main) {
            delay(100)
            musicPlayer.pause()
        }
    }

    /**
     * Titles other than these four leave rankType unchanged, which is 1 unless set earlier.
     */
    private fun parseRankType(title: String) {
        when (title) {
            "热听榜" -> rankType = 1
            "飙升榜" -> rankType = 2
            "最新榜" -> rankType = 3
            "人气榜" -> rankType = 4
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        super.createObserver()
        // When this list owns the provider and its current row is the player's track, the row's
        // play flag follows the state, with null counted as not playing. Otherwise the player is
        // on something else, so that row is cleared and updateSelection(-1) removes every
        // highlight. Nothing happens when playingPosition has no row.
        MusicPlayerManager.player.playingState.observe(this) { isPlaying ->
            val playingData = soundAdapter.data.getOrNull(playingPosition) ?: return@observe
            if (playerCallback == musicPlayer.musicInfoProvider && playingData == musicPlayer.currentTrack) {
                playingData.setPlay(isPlaying == true)
                soundAdapter.notifyDataSetChanged()
            } else if (playingData.isSelect() || playingData.isPlay()) {
                playingData.setPlay(false)
                updateSelection(-1)
            }
        }

        // Null values are ignored; true and false show their own toasts, and the whole list is
        // redrawn to show the new favourite state.
        mViewModel.storeStatus.observe(this) { isStored ->
            if (isFragmentDestroyed() || isStored == null) return@observe
            if (isStored) {
                ToastUtils.showToast("收藏成功")
            } else {
                ToastUtils.showToast("取消收藏成功")
            }
            soundAdapter.notifyDataSetChanged()
        }

        // Tied to viewLifecycleOwner, while the two observers above use the fragment itself as
        // owner.
        mViewModel.musicList.observe(viewLifecycleOwner) { list ->
            soundAdapter.setList(list)

            // The label carries the list size, so 20 items give "播放全部(20)".
            mViewModel.playAllTitle.value = "播放全部(${list.size})"

            // Because onResume reloads the list each time, this flag limits the automatic
            // first-track load to one time. It happens only for the "热听榜" title, once a list
            // with a first track has come.
            if (!initialPlayDone && title == "热听榜" && list.isNotEmpty()) {
                // initPlayMusicDetail reads data[0], which the list.isNotEmpty check above
                // guarantees.
                initPlayMusicDetail()
                initialPlayDone = true
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        // Data binding gets the view model and a RingtoneSettingBridge as the click proxy for
        // layout handlers.
        mDatabind.setProxyClick(RingtoneSettingBridge())
        // Without arguments the defaults stand and parseRankType is not called, so rankType stays
        // 1.
        arguments?.let {
            type = it.getString("TYPE", "113903")
            title = it.getString("TITLE", "热听榜")
            parseRankType(title)
        }

        initAdapter()
    }

    override fun onResume() {
        super.onResume()
        // Requests the list again on every resume with the type, "12" and the rank number as text.
        mViewModel.getSoundTypeList(type, "12", rankType.toString())
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateSelection(position: Int) {
        val data = soundAdapter.data
        data.forEach { it.setSelect(false) }
        data.getOrNull(position)?.setSelect(true)
        soundAdapter.notifyDataSetChanged()
    }

    /**
     * An inner class, so it can reach the fragment's mActivity when opening the web page.
     */
    inner class RingtoneSettingBridge {
        fun openRingtoneSetting(url: String) {
            WebViewActivity.start(mActivity, url, "设置铃声", true)
        }
    }
}
