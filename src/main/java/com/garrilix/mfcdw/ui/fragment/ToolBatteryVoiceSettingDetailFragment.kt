/*
 * Shows a list of sounds for one charging event, plays them through the shared MusicPlayerManager
 * and flags the row whose URL is stored for that event. The event comes from the TYPE argument in
 * soundType. The view model's sound list goes through refreshSoundList into the adapter. A row tap
 * goes to playMusicAt, which makes playerCallback the player's provider. The player then asks that
 * provider for the next or previous row. Its playing-state LiveData drives each row's isPlay,
 * while selectedPosition ties the selected row to the player's current track.
 */
package com.garrilix.mfcdw.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.exoplayer2.offline.DownloadManager
import com.garrilix.common.app.AppContext
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.ToastUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mfcdw.R
import com.garrilix.mfcdw.databinding.ToolFragmentBatteryVoiceSettingDetailBinding
import com.garrilix.mfcdw.player.music.MusicPlayerManager
import com.garrilix.mfcdw.player.video.DownloadHelper
import com.garrilix.mfcdw.ui.adapter.ToolNewMusicAdapter
import com.garrilix.mfcdw.ui.dialog.MusicChargeSettingDialog
import com.garrilix.mfcdw.ui.dialog.MusicDetailMoreDialog
import com.garrilix.mfcdw.viewmodel.ToolBatteryVoiceSettingDetailViewModel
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

class ToolBatteryVoiceSettingDetailFragment : BaseDbFragment<ToolBatteryVoiceSettingDetailViewModel, ToolFragmentBatteryVoiceSettingDetailBinding>() {


    /**
     * Picks the cache key for the stored voice: 1 connect, 2 disconnect, 3 full. It is overwritten
     * from the TYPE argument in initView.
     */
    private var soundType: Int = 1
    private val soundAdapter: ToolNewMusicAdapter by lazy { ToolNewMusicAdapter() }

    private val musicPlayer = MusicPlayerManager
    private var playingPosition = -1
    /**
     * Index of the row loaded into the player. A value of -1 means no row is selected, and the
     * playing-state observer resets it to -1 when the player moves to another track or provider.
     */
    private var selectedPosition = -1
    private val downloadManager: DownloadManager by lazy {
        DownloadHelper.getDownloadManager(AppContext.mApp)
    }
    /**
     * Lazy, so one provider object exists per fragment. The observer and playMusicAt compare it by
     * reference with MusicPlayerManager.musicInfoProvider to tell whether this list owns the
     * player.
     */
    private val playerCallback by lazy {
        object : MusicPlayerManager.MusicInfoProvider {
            override fun getFallbackTrack(): SoundTypeListBean.Result.Data.Data_2? {
                // Steps back one row. With selectedPosition 3, row 2 is returned, row 3 loses
                // isPlay and selectedPosition becomes 2. At row 0, getOrNull(-1) is null, so
                // nothing changes and null is returned.
                val music = soundAdapter.data.getOrNull(selectedPosition - 1)
                music?.let {
                    playingPosition = selectedPosition
                    soundAdapter.data[playingPosition].isPlay = false
                    selectedPosition -= 1

                    // The shared player can still hold this provider after the fragment is gone,
                    // so the highlight is only redrawn while the fragment exists.
                    if (!isFragmentDestroyed()) {
                        selectItem(selectedPosition)
                    }
                }
                return music
            }

            override fun getTrack(): SoundTypeListBean.Result.Data.Data_2? {
                // Steps forward one row, for example from 3 to 4. On the last row getOrNull
                // returns null, so the selection stays and null goes back to the player.
                val music = soundAdapter.data.getOrNull(selectedPosition + 1)
                music?.let {
                    playingPosition = selectedPosition
                    soundAdapter.data[playingPosition].isPlay = false
                    selectedPosition += 1

                    if (!isFragmentDestroyed()) {
                        selectItem(selectedPosition)
                    }
                }
                return music
            }
        }
    }

    companion object {
        /**
         * The type is stored under "TYPE", the key initView reads back into soundType.
         */
        fun newInstance(type: Int) =
            ToolBatteryVoiceSettingDetailFragment().apply {
                val bundle = Bundle()
                bundle.putInt("TYPE", type)
                this.arguments = bundle
            }
    }


    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        super.createObserver()
        MusicPlayerManager.player.playingState.observe(this, Observer{ isPlaying ->
            val target = soundAdapter.data.getOrNull(selectedPosition) ?: return@Observer
            // The player is a shared singleton, so this list only mirrors its state when this
            // fragment's provider is active and the current track is the selected row; otherwise
            // any highlight and the selection here are cleared, so a tap on that row loads it
            // again.
            if (playerCallback != MusicPlayerManager.musicInfoProvider || target != MusicPlayerManager.currentTrack
            ) {
                if (target.isSelect || target.isPlay) {
                    target.isPlay = false
                    selectedPosition = -1
                    selectItem(-1)
                }
            } else {
                // A null state counts as not playing.
                target.isPlay = isPlaying == true
                soundAdapter.notifyDataSetChanged()
            }
        })

        // Null values are ignored. True shows the collected toast, false the uncollected one, and
        // the redraw makes every row show its current favourite state.
        mViewModel.collectState().observe(this) { success: Boolean? ->
            if (isFragmentDestroyed()) return@observe
            success?.let {
                if (success) ToastUtils.showToast("收藏成功")
                else ToastUtils.showToast("取消收藏成功")
                soundAdapter.notifyDataSetChanged()
            }
        }

        mViewModel.soundListLiveData().observe(viewLifecycleOwner, Observer {
            refreshSoundList(it)
        })
    }

    /**
     * Runs for fresh lists and again after the charge setting dialog. Each time, the isUse flags
     * are rebuilt from whatever is cached for soundType now.
     */
    private fun refreshSoundList(list: MutableList<SoundTypeListBean.Result.Data.Data_2>) {
        for (data in list) {
            // Flags the row whose URL equals the voice stored for this soundType, and only that row.
            data.isUse = data.audiourl == getCurrentVoiceUrl()
        }
        soundAdapter.setList(list)

        // useState is true only when nothing is stored for this soundType.
        mViewModel.useState().value = TextUtils.isEmpty(getCurrentVoiceUrl())
    }

    override fun initData() {
        mViewModel.requestSoundList(soundType)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = RingtoneActions()
        initRecyclerView()
        arguments?.let {
            soundType = it.getInt("TYPE")
        }
    }

    override fun onResume() {
        super.onResume()
        // Requests the list again on resume only when the adapter holds no rows, for example when
        // an earlier request brought nothing back.
        if (soundAdapter.data.size <= 0) {
            mViewModel.requestSoundList(soundType)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initRecyclerView() {
        mDatabind.rvBatteryVoice.setupRecyclerView(
            layoutManager = LinearLayoutManager(context),
            adapter = soundAdapter,
            isScroll = false
        ).run {
            // A tap on a row body plays or toggles that row. The child views below open the menu
            // or the ringtone page instead.
            soundAdapter.setOnItemClickListener { adapter, view, position ->
                playMusicAt(position)
            }
            soundAdapter.setOnItemChildClickListener { adapter, view, position ->
                val item = soundAdapter.data[position]
                when (view.id) {
                    R.id.ivMore -> {
                        val musicDetailMoreDialog =
                            XPopup.Builder(mActivity).asCustom(MusicDetailMoreDialog(mActivity, item) { action ->
                                // 1: charge sound setting, 2: toggle favourite, 3: download
                                when (action) {
                                    1 -> {
                                        val musicChargeSettingDialog =
                                            XPopup.Builder(mActivity).asCustom(MusicChargeSettingDialog(mActivity, item) {
                                                // Re-reads the stored URL for soundType so the isUse
                                                // flag moves to the matching row.
                                                refreshSoundList(soundAdapter.data)
                                            })
                                        musicChargeSettingDialog.show()
                                    }
                                    2 -> {
                                        // Repeated taps are filtered by ClickUtils under this key
                                        // with a 1200 interval. An is_store value of "1" marks the
                                        // row as already collected, so the tap cancels it.
                                        if (ClickUtils.isClickAllowed("收藏按钮", 1200)) {
                                            if (item.is_store == "1") {
                                                mViewModel.cancelCollect(item)
                                            } else {
                                                mViewModel.collect(item)
                                            }
                                        }
                                    }
                                    3 -> {
                                        val url = item.audiourl
                                        val name = item.title
                                        // Rows without an audio URL do nothing on download.
                                        if (!TextUtils.isEmpty(url)) {
                                            lifecycleScope.launch(Dispatchers.IO) {
                                                // The record lookup runs on the IO dispatcher, so
                                                // the "already downloaded" toast is switched to the
                                                // main dispatcher.
                                                if (MusicRecordRepository.hasRecord(item, 1)) {
                                                    withContext(Dispatchers.Main) {
                                                        ToastUtils.show(mActivity, "已下载成功")
                                                    }
                                                } else {
                                                    val downloadTask = MusicDownloader(mActivity)
                                                    downloadTask.setDownloadInfo(url, name)
                                                    downloadTask.start(object : DownloadCallback {
                                                        override fun onError() {
                                                            ToastUtils.show(mActivity, "下载失败")
                                                        }

                                                        override fun onSuccess() {
                                                            ToastUtils.show(mActivity, "下载成功")
                                                            // The download record is written in GlobalScope, so
                                                            // it is not tied to this fragment's lifecycle.
                                                            GlobalScope.launch {
                                                                MusicRecordRepository.addDownloadRecord(item)
                                                            }
                                                        }
                                                    })
                                                }
                                            }
                                        }
                                    }
                                }
                            })
                        musicDetailMoreDialog.show()
                    }
                    R.id.ivSetRing -> {
                        // RingtoneActions is an inner class, so a fresh instance still reaches
                        // this fragment's activity.
                        RingtoneActions().openRingtoneWeb(item.ringUl)
                    }
                }
            }
        }
    }

    /**
     * Tapping the selected row toggles pause and resume and redraws only that row. Tapping another
     * row loads its track and starts it, then moves the selection. For example, with row 2
     * playing, tapping 2 pauses it, while tapping 5 plays 5 and sets selectedPosition to 5.
     */
    private fun playMusicAt(position: Int) {
        val data = soundAdapter.data[position]
        // Claims the shared player for this list so that next and previous requests reach this
        // fragment's rows.
        if (MusicPlayerManager.musicInfoProvider != playerCallback) {
            MusicPlayerManager.musicInfoProvider = playerCallback
        }
        if (selectedPosition == position) {
            if (musicPlayer.isPlaying) {
                musicPlayer.pause()
                soundAdapter.data[position].isPlay = false
            } else {
                musicPlayer.startPlayback()
                soundAdapter.data[position].isPlay = true
            }
            soundAdapter.notifyItemChanged(position)
        } else {
            musicPlayer.play(context = AppContext.mApp, data = data)
            musicPlayer.startPlayback()
            soundAdapter.data[position].isPlay = true
            selectedPosition = position
            selectItem(position)
        }

        playingPosition = position

        // The tapped item itself is recorded, not the row at its index once the coroutine runs.
        GlobalScope.launch {
            MusicRecordRepository.addPlayRecord(data)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun selectItem(position: Int) {
        val data = soundAdapter.data
        for (datum in data) {
            datum.isSelect = false
        }
        data.getOrNull(position)?.isSelect = true
        soundAdapter.notifyDataSetChanged()
    }

    /**
     * Values of soundType other than 1, 2 and 3 write nothing.
     */
    private fun saveVoiceUrl(voiceUrl: String) {
        when (soundType) {
            1 -> {
                CacheHelper.put("BATTERY_CHARGING_CONNECT_VOICE", voiceUrl)
            }
            2 -> {
                CacheHelper.put("BATTERY_CHARGING_DISCONNECT_VOICE", voiceUrl)
            }
            3 -> {
                CacheHelper.put("BATTERY_CHARGING_FULL_VOICE", voiceUrl)
            }
        }
    }

    /**
     * Any soundType other than 1 or 2 reads the full-charge key.
     */
    private fun getCurrentVoiceUrl(): String {
        return when (soundType) {
            1 -> {
                CacheHelper.getString("BATTERY_CHARGING_CONNECT_VOICE")
            }
            2 -> {
                CacheHelper.getString("BATTERY_CHARGING_DISCONNECT_VOICE")
            }
            else -> {
                CacheHelper.getString("BATTERY_CHARGING_FULL_VOICE")
            }
        }
    }

    /**
     * Bound to the layout as its click handler and also used by the ivSetRing child click. It is
     * an inner class so it can reach mActivity, mViewModel and the adapter.
     */
    inner class RingtoneActions {
        fun openRingtoneWeb(url: String) {
            // Opens the URL in WebViewActivity under a fixed title.
            WebViewActivity.start(mActivity, url, "设置铃声", true)
        }

        @SuppressLint("NotifyDataSetChanged")
        fun clearUsedFlags() {
            // Stores an empty URL, so getCurrentVoiceUrl becomes empty and useState reads true,
            // the same as refreshSoundList when nothing is stored.
            saveVoiceUrl("")
            mViewModel.useState().value = true
            // The flags are cleared on the loaded rows directly, so no new list request is needed.
            for (i in 0 until soundAdapter.data.size) {
                soundAdapter.data[i].isUse = false
            }
            soundAdapter.notifyDataSetChanged()
        }
    }
}
