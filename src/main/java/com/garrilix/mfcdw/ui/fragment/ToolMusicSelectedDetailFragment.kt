/*
 * Shows one category of sound tracks in a list and drives the shared MusicPlayerManager from it.
 * initView reads the arguments and wires the list, and initData asks the view model for the
 * tracks. The musicList observer fills the adapter and can start the first row. Row taps go
 * through playNewMusic, which installs this fragment's provider on the player and moves
 * currentPosition. The provider then shifts that same index when the player asks for a next or
 * previous track, and the playingState observer copies the player state back into each row's
 * isPlay and isSelect flags.
 */
package com.garrilix.mfcdw.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.common.app.AppContext
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.ToastUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mfcdw.R
import com.garrilix.mfcdw.databinding.ToolFragmentMusicSelectedDetailBinding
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
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.DownloadCallback
import unnamed.MusicDownloader
import unnamed.MusicRecordRepository

class ToolMusicSelectedDetailFragment :
    BaseDbFragment<ToolMainBannerDetailViewModel, ToolFragmentMusicSelectedDetailBinding>() {

    companion object {
        /**
         * Packs type, title and autoPlay under the keys that initView reads back, so both sides
         * must use the same key strings.
         */
        fun newInstance(
            type: String,
            title: String,
            autoPlay: Boolean = false
        ): ToolMusicSelectedDetailFragment {
            val args = Bundle()
            val fragment = ToolMusicSelectedDetailFragment()
            args.putString("TYPE", type)
            args.putString("TITLE", title)
            args.putBoolean("IS_AUTO_PLAY", autoPlay)
            fragment.arguments = args
            return fragment
        }
    }

    private var autoPlay = false
    /**
     * Used as the category only when the fragment has no arguments; initView replaces it with the
     * TYPE argument.
     */
    private var soundType = "113903"
    private val soundAdapter by lazy { ToolNewMusicAdapter() }
    /**
     * MusicPlayerManager is a singleton object, so other screens can replace its musicInfoProvider
     * while this fragment is alive.
     */
    private val musicPlayer = MusicPlayerManager
    private var playingPosition = -1
    /**
     * Index of the selected row in soundAdapter.data, or -1 when no row is selected.
     */
    private var currentPosition = -1
    private val downloadManager by lazy { DownloadHelper.getDownloadManager(AppContext.mApp) }

    // Supplies the neighbouring tracks of this list to the player
    private val playerCallback by lazy {
        object : MusicPlayerManager.MusicInfoProvider {
            /**
             * Returns the row after currentPosition, or null at the end of the list, in which case
             * no state changes. With currentPosition 2 the row at 3 is returned, row 2 loses
             * isPlay and the index becomes 3; the list is redrawn only if the fragment still
             * exists.
             */
            override fun getTrack(): SoundTypeListBean.Result.Data.Data_2? {
                return soundAdapter.data.getOrNull(currentPosition + 1)?.also {
                    playingPosition = currentPosition
                    soundAdapter.data[playingPosition].isPlay = false
                    currentPosition += 1
                    if (!isFragmentDestroyed()) {
                        updateSelection(currentPosition)
                    }
                }
            }

            /**
             * Mirrors getTrack in the other direction, so at currentPosition 0 getOrNull(-1) gives
             * null and nothing moves.
             */
            override fun getFallbackTrack(): SoundTypeListBean.Result.Data.Data_2? {
                return soundAdapter.data.getOrNull(currentPosition - 1)?.also {
                    playingPosition = currentPosition
                    soundAdapter.data[playingPosition].isPlay = false
                    currentPosition -= 1
                    if (!isFragmentDestroyed()) {
                        updateSelection(currentPosition)
                    }
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initRecyclerView() {
        mDatabind.rvMusic.setupRecyclerView(
            LinearLayoutManager(context),
            soundAdapter,
            false
        )
        // A tap on a row body either starts that track or toggles the one already current.
        soundAdapter.setOnItemClickListener { _, _, position ->
            playNewMusic(position)
        }
        soundAdapter.setOnItemChildClickListener { _, view, position ->
            val item = soundAdapter.data[position]
            when (view.id) {
                R.id.ivMore -> {
                    XPopup.Builder(mActivity)
                        .asCustom(
                            MusicDetailMoreDialog(
                                mActivity,
                                item
                            ) {
                                // The dialog reports an action code: 2 toggles the stored state, 3
                                // downloads the audio and 1 opens the charge setting dialog.
                                when (it) {
                                    2 -> {
                                        // Taps under this label that ClickUtils rejects within a
                                        // 1200 ms window are dropped before any store request is
                                        // sent.
                                        if (!ClickUtils.isClickAllowed(
                                                "收藏按钮",
                                                1200
                                            )
                                        ) return@MusicDetailMoreDialog
                                        // An is_store of "1" sends an unstore request, and any
                                        // other value sends a store request; the result comes back
                                        // through storeStatus.
                                        if (item.is_store == "1") {
                                            mViewModel.quXiaoStoreMusic(item)
                                        } else {
                                            mViewModel.storeMusic(item)
                                        }
                                    }
                                    3 -> {
                                        val downloadUrl = item.audiourl
                                        val title = item.title
                                        // An empty or null audiourl ends the action with no
                                        // download and no message.
                                        if (TextUtils.isEmpty(downloadUrl)) return@MusicDetailMoreDialog

                                        // The record lookup runs on the IO dispatcher, so the
                                        // toast for an existing download is switched to the main
                                        // dispatcher.
                                        lifecycleScope.launch(Dispatchers.IO) {
                                            if (MusicRecordRepository.hasRecord(item, 1)) {
                                                withContext(Dispatchers.Main) {
                                                    ToastUtils.show(mActivity, "已下载成功")
                                                }
                                            }else{
                                                val downloader = MusicDownloader(mActivity)
                                                downloader.setDownloadInfo(downloadUrl, title)
                                                downloader.start(object : DownloadCallback {
                                                    override fun onSuccess() {
                                                        ToastUtils.show(mActivity, "下载成功")
                                                        // GlobalScope is not tied to the fragment lifecycle,
                                                        // so the record is still written if the screen
                                                        // closes first.
                                                        GlobalScope.launch {
                                                            MusicRecordRepository.addDownloadRecord(item)
                                                        }
                                                    }

                                                    override fun onError() {
                                                        ToastUtils.show(mActivity, "下载失败")
                                                    }
                                                })
                                            }
                                        }
                                    }
                                    1 -> {
                                        XPopup.Builder(mActivity)
                                            .asCustom(MusicChargeSettingDialog(mActivity, item) {

                                            })
                                            .show()
                                    }
                                }
                            }
                        ).show()
                }
                R.id.ivSetRing -> {
                    // Opens the ringUl page in a web view; the same helper is bound to the layout
                    // as proxyClick.
                    RingtoneSetter().setRingtone(
                        item.ringUl
                    )
                }
            }
        }
    }

    /**
     * Tapping the current row toggles pause and playback for that row only. Tapping another row
     * moves the play flag and the selection there: with currentPosition 1, a tap on 4 clears row
     * 1, loads row 4, starts it and sets currentPosition to 4. Either way a play record is
     * written.
     */
    private fun playNewMusic(position: Int) {
        val newItem = soundAdapter.data[position]
        // Reinstalling the provider makes the player's next and previous tracks come from this
        // list again after another screen took it over.
        if (playerCallback != musicPlayer.musicInfoProvider) musicPlayer.musicInfoProvider = playerCallback
        if (currentPosition == position) {
            if (musicPlayer.isPlaying){
                musicPlayer.pause()
                soundAdapter.data[position].isPlay = false
            }else{
                musicPlayer.startPlayback()
                soundAdapter.data[position].isPlay = true
            }
            // Only this row's play icon changes here, so a single-item refresh is enough.
            soundAdapter.notifyItemChanged(position)
        } else {
            soundAdapter.data.getOrNull(currentPosition)?.isPlay = false
            musicPlayer.play(AppContext.mApp, newItem)
            musicPlayer.startPlayback()
            soundAdapter.data[position].isPlay = true
            currentPosition = position
            updateSelection(currentPosition)
        }
        playingPosition = position
        GlobalScope.launch {
            MusicRecordRepository.addPlayRecord(soundAdapter.data[position])
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateSelection(currentPosition: Int) {
        soundAdapter.data.forEach {
            it.isSelect = false
        }
        soundAdapter.data.getOrNull(currentPosition)?.isSelect = true
        soundAdapter.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        super.createObserver()
        // This player state is shared by every screen that uses the player, so each change has to
        // be checked against this list.
        musicPlayer.player.playingState.observe(this) { isPlaying ->
            val item = soundAdapter.data.getOrNull(currentPosition) ?: return@observe
            // Mirrors the player state only while this list drives the player and its selected row
            // is the current track. Otherwise playback has moved elsewhere, so the stale highlight
            // and the selected row are cleared.
            if (playerCallback == musicPlayer.musicInfoProvider && item == musicPlayer.currentTrack) {
                item.isPlay = (isPlaying == true)
                soundAdapter.notifyDataSetChanged()
            } else if (item.isSelect == true || item.isPlay == true) {
                item.isPlay = false
                updateSelection(-1)
                // Resetting the index makes the next tap on any row, the old one included, take
                // the new-track branch of playNewMusic.
                currentPosition = -1
            }
        }
        mViewModel.storeStatus.observe(this) { isStore ->
            if (!isFragmentDestroyed()) {
                // A null status is ignored; otherwise a toast is shown and the list is redrawn so
                // the row shows its new stored state.
                if (isStore != null) {
                    if (isStore) {
                        ToastUtils.show("收藏成功")
                    } else {
                        ToastUtils.show("取消收藏成功")
                    }
                    soundAdapter.notifyDataSetChanged()
                }
            }
        }
        // Bound to the view lifecycle, so updates stop once the view is destroyed; setList
        // replaces all rows. When autoPlay is set, a non-empty list starts its first row.
        mViewModel.musicList.observe(viewLifecycleOwner) {
            soundAdapter.setList(it)
            if (autoPlay) if (it.isNotEmpty()) playNewMusic(0)
        }
    }

    override fun initData() {
        mViewModel.getSoundTypeList(soundType, "12")
    }

    /**
     * The arguments are read before initRecyclerView. Without arguments the default type and title
     * stay, and autoPlay stays false.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.proxyClick = RingtoneSetter()
        arguments?.let {
            soundType = it.getString("TYPE", "113903")
            mDatabind.titleBar.titleBar.setTitle(it.getString("TITLE", "最热榜"))
            autoPlay = it.getBoolean("IS_AUTO_PLAY")
        }
        mDatabind.titleBar.titleBar.setOnTitleBarListener(object: OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                // The back button finishes the whole host activity, not just this fragment.
                activity?.finish()
            }
        })
        initRecyclerView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Opens the given URL in WebViewActivity under a fixed title.
     */
    inner class RingtoneSetter {
        fun setRingtone(url: String) {
            WebViewActivity.start(mActivity, url, "设置铃声", true)
        }
    }
}
