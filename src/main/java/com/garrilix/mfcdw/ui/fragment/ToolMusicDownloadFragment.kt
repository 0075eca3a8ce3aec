/*
 * Shows either the downloaded tracks or the play history in a list and drives the shared
 * MusicPlayerManager from it. A row tap goes through playNewMusic, which installs this fragment's
 * playerController as the player's info provider, then either toggles the current track or
 * switches to a new one and records the play. The provider's next and previous callbacks, the
 * playingState observer and playNewMusic all share currentPosition, lastPosition and the isPlay
 * and isSelect flags on the adapter's items, and each path redraws the list after changing them.
 * The more dialog leads to charge settings, a store toggle through the view model, or a download
 * that first checks for an existing record.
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
import com.garrilix.mfcdw.databinding.ToolFragmentMusicDownloadBinding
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

/**
 * 下载音频
 */
class ToolMusicDownloadFragment :
    BaseDbFragment<ToolMainBannerDetailViewModel, ToolFragmentMusicDownloadBinding>() {

    companion object {
        /**
         * The title is stored under "TITLE". initView reads it back and initData compares it with
         * two literal titles to choose which list to load, so any other title loads nothing.
         */
        fun newInstance(title: String): ToolMusicDownloadFragment {
            val args = Bundle()
            val fragment = ToolMusicDownloadFragment()
            args.putString("TITLE", title)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Default when no arguments are set. It is also the fallback passed to getString, so a
     * fragment built without newInstance loads the download list.
     */
    private var title: String = "我的下载"
    /**
     * One adapter per fragment; its data list is the list that every position field and callback
     * indexes into.
     */
    private val soundAdapter: ToolNewMusicAdapter by lazy {
        ToolNewMusicAdapter()
    }

    /**
     * The player is a single shared object, the same one named MusicPlayerManager in
     * createObserver, so other screens can change its state and provider.
     */
    private val musicPlayer = MusicPlayerManager

    /**
     * -1 means no row. Reads through getOrNull treat it as absent, so a missing row is skipped
     * rather than throwing.
     */
    private var lastPosition = -1  //前一首的位置
    private var currentPosition = -1 //当前播放的位置

    private val downloadManager by lazy { DownloadHelper.getDownloadManager(AppContext.mApp) }

    /**
     * 音频播放管理，增加下一首
     */
    private val playerController by lazy {
        // Built once, so its identity can be compared with MusicPlayerManager.musicInfoProvider to
        // tell whether this fragment currently feeds the player.
        object : MusicPlayerManager.MusicInfoProvider {

            override fun getTrack(): SoundTypeListBean.Result.Data.Data_2? {
                    // Calling this has side effects: when a next row exists it clears the
                    // old row's play flag, moves currentPosition forward by one and moves the
                    // selection. At the end of the list it returns null and leaves all positions
                    // unchanged.
                    val next = currentPosition + 1
                    val tracks = soundAdapter.data
                    val track = tracks.getOrNull(next)
                    return track?.also {
                        lastPosition = currentPosition
                        tracks[lastPosition].isPlay = false
                        currentPosition = next
                        if (isFragmentDestroyed()) return@also
                        setSelectedPosition(currentPosition)
                    }
                }

            override fun getFallbackTrack(): SoundTypeListBean.Result.Data.Data_2? {
                    // Mirror of getTrack, stepping back one row. At the first row it returns null and
                    // the positions stay as they are.
                    val previousPosition = currentPosition - 1
                    val tracks = soundAdapter.data
                    val track = tracks.getOrNull(previousPosition)
                    return track?.also {
                        lastPosition = currentPosition
                        tracks[lastPosition].isPlay = false
                        currentPosition = previousPosition
                        if (isFragmentDestroyed()) return@also
                        setSelectedPosition(currentPosition)
                    }
                }

        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        super.createObserver()

        //监听是否播放中
        MusicPlayerManager.player.playingState.observe(this) { isPlaying ->
            val playTrack = soundAdapter.data.getOrNull(currentPosition) ?: return@observe
            // The row mirrors the player only when this fragment's provider is installed and the
            // row's item is the track being played. A null isPlaying counts as not playing.
            if (playerController == MusicPlayerManager.musicInfoProvider && playTrack == MusicPlayerManager.currentTrack) {
                playTrack.isPlay = isPlaying == true
                soundAdapter.notifyDataSetChanged()
            } else {
                // When another provider or track has taken over, a row still flagged as playing or
                // selected is cleared. Passing -1 deselects every row, and rows without flags
                // cause no redraw.
                if (playTrack.isSelect || playTrack.isPlay) {
                    playTrack.isPlay = false
                    setSelectedPosition(-1)
                }
            }
        }

        // true means the item was stored and false means it was removed; null is ignored. After
        // the toast the whole list is redrawn.
        mViewModel.storeStatus.observe(this) { isSuccess ->
            if (isFragmentDestroyed()) return@observe
            if (isSuccess == null) return@observe
            if (isSuccess) {
                ToastUtils.show("收藏成功")
            } else {
                ToastUtils.show("取消收藏成功")
            }
            soundAdapter.notifyDataSetChanged()
        }

        // Observed with viewLifecycleOwner, while the other observers use the fragment itself. A
        // non-empty list replaces the adapter data with a copy; an empty one clears the data and
        // shows the empty download layout.
        mViewModel.musicList.observe(viewLifecycleOwner) { list ->
            if (list.isNotEmpty()) {
                soundAdapter.isUseEmpty = false
                soundAdapter.setNewInstance(list.toMutableList())
            } else {
                soundAdapter.isUseEmpty = true
                soundAdapter.setNewInstance(null)
                soundAdapter.setEmptyView(R.layout.tool_empty_download)
            }
        }

    }

    override fun initData() {
        if (title == "我的下载") {
            mViewModel.getDownloadList()
        } else if (title == "最近播放") {
            mViewModel.getHistoryList()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.clickHandler = RingtoneWebOpener()
        // The title and title bar are updated only when arguments exist; otherwise the default
        // title stays and the bar keeps its layout title.
        arguments?.let {
            title = it.getString("TITLE", "我的下载")
            mDatabind.titleBar.titleBar.setTitle(title)
        }

        val listener: OnTitleBarListener = object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                // The back button finishes the whole host activity, not only this fragment.
                activity?.finish()
            }
        }
        mDatabind.titleBar.titleBar.setOnTitleBarListener(listener)

        initRecyclerView()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initRecyclerView() {
        mDatabind.rvMusic.setupRecyclerView(
            LinearLayoutManager(context),
            soundAdapter,
            false
        )
        soundAdapter.setOnItemClickListener { _, _, position ->
            //开启音乐播放
            playNewMusic(position)
        }
        soundAdapter.setOnItemChildClickListener { _, view, position ->
            val item = soundAdapter.data[position]
            when (view.id) {
                R.id.ivMore -> {
                    // The dialog reports an action code: 1 opens charge settings, 2 toggles store,
                    // 3 downloads. Other codes do nothing.
                    val dialog = MusicDetailMoreDialog(mActivity, item){
                        when(it){
                            1 -> {
                                XPopup.Builder(mActivity)
                                    .asCustom(MusicChargeSettingDialog(mActivity,item){

                                    }).show()
                            }
                            2 -> {
                                //收藏处理
                                if (ClickUtils.isClickAllowed("收藏按钮", 1200)) {
                                    // is_store equal to "1" is treated as already stored, so the
                                    // action removes it; any other value stores the item. Repeat
                                    // taps inside the 1200 window under the same key are dropped.
                                    if(item.is_store == "1"){
                                        mViewModel.quXiaoStoreMusic(item)
                                    }else{
                                        mViewModel.storeMusic(item)
                                    }
                                }
                            }
                            3 ->{
                                val url = item.audiourl
                                // This local shadows the fragment's title field and is used only
                                // as the download title.
                                val title = item.title
                                // A null or empty audio URL ends the action silently.
                                if (!TextUtils.isEmpty(url)) {
                                    // The record lookup runs on the IO dispatcher and is tied to
                                    // the fragment's lifecycle. The toast is switched to Main.
                                    lifecycleScope.launch(Dispatchers.IO) {
                                        // A record of type 1 counts as already downloaded, and
                                        // only a toast is shown.
                                        val downloaded = MusicRecordRepository.hasRecord(item, 1)

                                        if (downloaded) {
                                            withContext(Dispatchers.Main) {
                                                ToastUtils.show(mActivity, "已下载成功")
                                            }
                                        } else {
                                            //开始下载
                                            MusicDownloader(mActivity).apply {
                                                setDownloadInfo(url, title)
                                                // On success the download record is written in
                                                // GlobalScope, so the write is not cancelled with
                                                // the fragment. On error no record is written.
                                                start(object : DownloadCallback {
                                                    override fun onSuccess() {
                                                        ToastUtils.show(mActivity, "下载成功")

                                                        //异步记录下载一次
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
                                }
                            }
                        }
                    }
                    XPopup.Builder(mActivity)
                        .asCustom(dialog).show()
                }
                R.id.ivSetRing -> {
                    // Opens the item's ringUl page through the same opener that the binding
                    // receives.
                    RingtoneWebOpener().openUrl(item.ringUl)
                }
            }
        }
    }

    /**
     * 设置点击情况
     * @param position Int
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedPosition(position: Int) {
        // Clears every row and then marks one. An out-of-range position such as -1 leaves no row
        // selected. The whole list is redrawn.
        val tracks = soundAdapter.data
        tracks.forEach {
            it.isSelect = false
        }
        val selectTrack = tracks.getOrNull(position)
        selectTrack?.apply {
            isSelect = true
        }
        soundAdapter.notifyDataSetChanged()
    }

    /**
     * 播放下一首的音频
     */
    private fun playNewMusic(position: Int) {
        val data = soundAdapter.data
        // The position comes from an item click, so it indexes the adapter's current data.
        val musicBean = data[position]
        // 判断是否来自一个，如果不是。则重新设置
        if (playerController != musicPlayer.musicInfoProvider) {
            // After this the player's next and previous requests come to this fragment's getTrack
            // and getFallbackTrack.
            musicPlayer.musicInfoProvider = playerController
        }
        // Tapping the playing row toggles it without reloading. For example, with row 2 current
        // and playing, a tap pauses the player and clears row 2's flag, and only that row is
        // redrawn.
        if (currentPosition == position) {
            if (musicPlayer.isPlaying) {
                musicPlayer.pause()
                data[position].isPlay = false
            } else {
                musicPlayer.startPlayback()
                data[position].isPlay = true
            }
            soundAdapter.notifyItemChanged(position)
        } else {
            // A different row loads the new track and starts it. It becomes current and takes the
            // selection. The old row's play flag is cleared here.
            data.getOrNull(currentPosition)?.isPlay = false
            // Loads the new track before starting it. For example, with row 1 current, tapping row
            // 4 clears row 1's flag, plays row 4, sets currentPosition to 4 and selects it.
            musicPlayer.play(AppContext.mApp, musicBean)
            //开启播放
            musicPlayer.startPlayback()
            //设置数据状态
            data[position].isPlay = true
            currentPosition = position
            setSelectedPosition(currentPosition)
        }
        // Set in both branches, so after any tap lastPosition equals the tapped row.
        lastPosition = position
        //记录播放信息
        GlobalScope.launch {
            // A play record is added on every tap, pauses included. It runs in GlobalScope and
            // reads the adapter data when the coroutine runs.
            MusicRecordRepository.addPlayRecord(soundAdapter.data[position])
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * An inner class, so it can reach the fragment's mActivity. Each call opens the given URL in
     * WebViewActivity under a fixed ringtone title.
     */
    inner class RingtoneWebOpener {
        fun openUrl(url: String) {
            WebViewActivity.start(mActivity, url, "设置铃声", true)
        }
    }

}
