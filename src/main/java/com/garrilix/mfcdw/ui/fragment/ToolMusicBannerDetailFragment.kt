/*
 * Shows a category's track list from the view model and plays, pauses and steps through it with
 * the shared MusicPlayerManager. A row tap goes through playNewMusic, which registers this
 * fragment's provider with the player, toggles or switches the track and sets the rows' play and
 * select flags. The provider's previous/next methods move selectedPosition when the player asks
 * for another track. A playing-state observer keeps the flags in step and clears the highlight
 * once the player's provider or current track no longer match this list. Row buttons open a
 * more-actions dialog (charge setting, favourite, download) or a ringtone web page.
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
import com.garrilix.mfcdw.databinding.ToolFragmentMusicBannerDetailBinding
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
import unnamed.ImageLoader
import unnamed.MusicRecordRepository
import unnamed.ScreenHelper

@SuppressLint("NotifyDataSetChanged")
class ToolMusicBannerDetailFragment : BaseDbFragment<ToolMainBannerDetailViewModel, ToolFragmentMusicBannerDetailBinding>() {

    private val soundAdapter: ToolNewMusicAdapter by lazy { ToolNewMusicAdapter() }
    /**
     * Default category; initView replaces it from the TYPE argument, and initData sends whatever
     * value it holds when it runs.
     */
    private var type: String = "113903"

    private val musicPlayer = MusicPlayerManager
    /**
     * Set to the row being left when the provider steps, and to the tapped row in playNewMusic.
     */
    private var playingPosition = -1  // 当前播放的位置
    /**
     * Row whose track was last loaded or stepped to; -1 means none, and every lookup goes through
     * getOrNull or an index taken from it.
     */
    private var selectedPosition = -1  // 当前选中播放的位置

    private val downloadManager by lazy {
        DownloadHelper.getDownloadManager(AppContext.mApp)
    }

    /**
     * Lazy, so one instance exists; playNewMusic and the state observer compare it with
     * MusicPlayerManager.musicInfoProvider to tell whether this list still drives the player.
     */
    private val playerCallback by lazy {
        object : MusicPlayerManager.MusicInfoProvider {

            /** 上一首 */
            override fun getFallbackTrack(): SoundTypeListBean.Result.Data.Data_2? {
                // With selectedPosition 3 this asks for row 2; from row 0 the index is -1,
                // getOrNull gives null and nothing changes.
                val prevIndex = selectedPosition - 1
                val musicInfo = soundAdapter.data.getOrNull(prevIndex)
                musicInfo?.let {
                    playingPosition = selectedPosition
                    soundAdapter.data[playingPosition].play = false
                    selectedPosition = prevIndex
                    // The provider stays stored on the player object, so this can run after the
                    // fragment is gone; the indices still move but the redraw is skipped.
                    if (!isFragmentDestroyed()) updateSelection(selectedPosition)
                }
                return musicInfo
            }

            /** 下一首 */
            override fun getTrack(): SoundTypeListBean.Result.Data.Data_2? {
                // With 5 rows and selectedPosition 3 this gives row 4; from row 4 it gives 5,
                // getOrNull returns null and playback gets no next track.
                val nextIndex = selectedPosition + 1
                val musicInfo = soundAdapter.data.getOrNull(nextIndex)
                musicInfo?.let {
                    playingPosition = selectedPosition
                    soundAdapter.data[playingPosition].play = false
                    selectedPosition = nextIndex
                    if (!isFragmentDestroyed()) updateSelection(selectedPosition)
                }
                return musicInfo
            }
        }
    }

    private fun playNewMusic(position: Int) {
        // 确保 provider 已设置（防止被外部覆盖）
        if (playerCallback != MusicPlayerManager.musicInfoProvider) {
            MusicPlayerManager.musicInfoProvider = playerCallback
        }

        // 切歌 / 播放同一首
        if (selectedPosition == position) {
            if (musicPlayer.isPlaying) {
                musicPlayer.pause()
                soundAdapter.data[position].play = false
            } else {
                musicPlayer.startPlayback()
                soundAdapter.data[position].play = true
            }
            soundAdapter.notifyItemChanged(position)
        } else {
            // A tap on a different row loads and starts that track. The old row loses its play flag,
            // and updateSelection redraws every row so the old highlight is cleared.
            soundAdapter.data.getOrNull(selectedPosition)?.play = false
            // play loads the bean's track, and startPlayback then starts it.
            musicPlayer.play(AppContext.mApp, soundAdapter.data[position])
            musicPlayer.startPlayback()
            soundAdapter.data[position].play = true
            selectedPosition = position
            updateSelection(position)
        }
        playingPosition = position

        // Runs on every tap, pause and resume included, on a scope that outlives this fragment.
        GlobalScope.launch {
            MusicRecordRepository.addPlayRecord(soundAdapter.data[position])
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initRecyclerView() {
        mDatabind.rvMusic.setupRecyclerView(LinearLayoutManager(context), soundAdapter, false)
        soundAdapter.setOnItemClickListener { adapter, view, position ->
            playNewMusic(position)
        }
        // The cast requires every adapter item to be a Data_2.
        soundAdapter.setOnItemChildClickListener { adapter, view, position ->
            val bean = (adapter.data[position] as SoundTypeListBean.Result.Data.Data_2)
            when (view.id) {
                R.id.ivMore -> {  // 检查是否是更多按钮
                    // The dialog reports the chosen action as a number: 1 opens charge settings, 2
                    // toggles the favourite, 3 downloads.
                    XPopup.Builder(mActivity).asCustom(
                        MusicDetailMoreDialog(mActivity, bean) { which ->
                            when (which) {
                                1 -> {
                                    XPopup.Builder(mActivity)
                                        .asCustom(MusicChargeSettingDialog(mActivity, bean) {})
                                        .show()
                                }
                                2 -> {  // 收藏 / 取消收藏
                                    // Repeated taps under this key are filtered by ClickUtils, so
                                    // one burst sends one request.
                                    if (ClickUtils.isClickAllowed("收藏按钮", 1200)) {
                                        // is_store "1" marks a stored track, so the tap removes
                                        // it; any other value stores it. The result comes back
                                        // through storeStatus.
                                        if (bean.is_store == "1") mViewModel.quXiaoStoreMusic(bean) else mViewModel.storeMusic(bean)
                                    }
                                }
                                3 -> {
                                    val musicUrl = bean.audiourl
                                    val musicName = bean.title
                                    // An empty or null URL does nothing and shows no message.
                                    if (!TextUtils.isEmpty(musicUrl)) {
                                        // The record lookup runs on IO; the toast is switched back
                                        // to Main.
                                        lifecycleScope.launch(Dispatchers.IO) {
                                            // A track that is already downloaded does not start a
                                            // second download.
                                            if (MusicRecordRepository.hasRecord(bean, 1)) {
                                                withContext(Dispatchers.Main) {
                                                    ToastUtils.show(mActivity, "已下载成功")
                                                }
                                            } else {
                                                // The download record is written only in onSuccess,
                                                // so a failed download leaves none.
                                                val task = MusicDownloader(mActivity)
                                                task.setDownloadInfo(musicUrl, musicName)
                                                task.start(object : DownloadCallback {
                                                    override fun onSuccess() {
                                                        ToastUtils.show(mActivity, "下载成功")
                                                        GlobalScope.launch { MusicRecordRepository.addDownloadRecord(bean) }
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
                    ).show()
                }
                R.id.ivSetRing -> {
                    // A new helper is made on each tap; it only opens ringUl in the web view.
                    val adManager = RingtoneSetterAdManager()
                    adManager.setRingtoneWithAd(bean.ringUl)
                }
            }
        }
    }

    /**
     * Clears select on every row, then sets it on one; -1 or an index past the end leaves all rows
     * cleared. The whole list is redrawn.
     */
    fun updateSelection(position: Int) {
        val list = soundAdapter.data
        list.indices.forEach { i -> list[i].select = false }
        list.getOrNull(position)?.select = true
        soundAdapter.notifyDataSetChanged()
    }

    override fun createObserver() {
        super.createObserver()

        MusicPlayerManager.player.playingState.observe(this) { isPlaying ->
            // 获取当前真正正在播放的歌曲
            // 这里用位置索引很安全，因为 provider 保证顺序与 adapter 一致
            val playingSong = soundAdapter.data.getOrNull(selectedPosition) ?: return@observe

            // 外部接管播放 → 强制归零
            if (playerCallback != MusicPlayerManager.musicInfoProvider
                || playingSong != MusicPlayerManager.currentTrack
            ) {
                // The row is cleared once; selectedPosition then becomes -1, so later events stop
                // at the lookup above.
                if (playingSong.isSelect || playingSong.isPlay) {  // 原来还亮着
                    playingSong.play = false
                    updateSelection(-1)
                    selectedPosition = -1
                }
                return@observe
            }
            // 同步播放状态
            playingSong.play = isPlaying == true
            soundAdapter.notifyDataSetChanged()
        }

        // 观察 ViewModel 状态
        mViewModel.storeStatus.observe(this) { success ->
            success?.let {
                if (isFragmentDestroyed()) return@observe
                if (it) {
                    ToastUtils.show("收藏成功")
                } else {
                    ToastUtils.show("取消收藏成功")
                }
                soundAdapter.notifyDataSetChanged()
            }
        }
        // A new list replaces the adapter data, and the title shows its size, e.g. 12 items give
        // "播放全部(12)".
        mViewModel.musicList.observe(viewLifecycleOwner) { list ->
            soundAdapter.setList(list)
            mViewModel.playAllTitle.value = "播放全部(${list.size})"
        }

    }

    /**
     * Inner class so it can reach mActivity; one instance is bound to the layout and the row
     * button makes its own.
     */
    inner class RingtoneSetterAdManager {
        fun setRingtoneWithAd(url: String) {
            // Opens the URL in WebViewActivity with a fixed page title.
            WebViewActivity.start(mActivity, url, "设置铃声", true)
        }
    }

    companion object {
        /**
         * Stores the TYPE and TITLE keys that initView reads.
         */
        fun newInstance(type: String, title: String): ToolMusicBannerDetailFragment {
            val args = Bundle()
            val fragment = ToolMusicBannerDetailFragment()
            args.putString("TYPE", type)
            args.putString("TITLE", title)
            fragment.arguments = args
            return fragment
        }
    }

    override fun initData() {
        // The list arrives later through musicList.
        mViewModel.getSoundTypeList(type,"12")
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        // The layout gets its own RingtoneSetterAdManager, separate from the one the row button
        // creates.
        mDatabind.clickHandler = RingtoneSetterAdManager()

        ScreenHelper.setTransparentStatusBar(mActivity)
        ScreenHelper.setFullScreen(mActivity)
        // Pads flTranslucent by the status bar height so the header sits below the status bar in
        // full-screen mode.
        ScreenHelper.applyStatusBarInset(mDatabind.flTranslucent,ScreenHelper.getStatusBarHeight(mActivity) )
        mDatabind.titleBar.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                activity?.finish()
            }
        })

        // Three titles pick a header image; any other title leaves ivRankBg as the layout sets it.
        arguments?.let {
            type = it.getString("TYPE","315873")
            val titleStr =  it.getString("TITLE","抖音")
            when(titleStr) {
                "热力" -> {
                    ImageLoader.loadImage(mActivity, R.drawable.pic_qzk, mDatabind.ivRankBg)
                }
                "搞笑" -> {
                    ImageLoader.loadImage(mActivity, R.drawable.pic_dybgm, mDatabind.ivRankBg)
                }
                "国风" -> {
                    ImageLoader.loadImage(mActivity, R.drawable.pic_sqns, mDatabind.ivRankBg)
                }
            }
        }
        // Set up after the arguments are read, so taps on rows always see the final type.
        initRecyclerView()

    }
}
