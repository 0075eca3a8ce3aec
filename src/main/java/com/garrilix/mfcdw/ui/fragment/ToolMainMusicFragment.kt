/*
 * Shows a two-column grid of music entries from the view model's musicResult, grouped under level
 * headers, and opens a player screen for a tapped entry. initData requests the data; the observer
 * builds the header-and-item list and hands it to the adapter. setupRecycler installs the span
 * lookup and the click handler. playMusic wraps the player fragment in a
 * BaseReplaceFragmentActivity intent launched through activityLauncher, which initView registers;
 * an OK result is passed on to the host activity.
 */
package com.garrilix.mfcdw.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import com.garrilix.common.model.walk.ToolMainMusicModel
import com.garrilix.mfcdw.R
import com.garrilix.mfcdw.databinding.ToolFragmentMainMusicBinding
import com.garrilix.mfcdw.player.music.MusicData
import com.garrilix.mfcdw.ui.adapter.ToolMainBottomMusicAdapter
import com.garrilix.mfcdw.viewmodel.ToolMainMusicViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setupRecyclerView
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import unnamed.ScreenHelper

/**
 * DESC：音乐首页
 */
class ToolMainMusicFragment : BaseDbFragment<ToolMainMusicViewModel, ToolFragmentMainMusicBinding>() {

    private val bottomMusicAdapter by lazy { ToolMainBottomMusicAdapter() }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupRecycler() {
        mDatabind.rvBottomMusic.setupRecyclerView(
            GridLayoutManager(context, 2), bottomMusicAdapter, false
        )

        // Headers carry spanSize 2 and so fill a whole row of the two-column grid; items use
        // whatever spanSize the model gives them.
        bottomMusicAdapter.setGridSpanSizeLookup { _, _, position ->
            bottomMusicAdapter.data[position].spanSize
        }
        bottomMusicAdapter.setOnItemClickListener { _, _, position ->
            playMusic(
                MusicData(
                    bottomMusicAdapter.data[position].mb3Txt1,
                    bottomMusicAdapter.data[position].mb3,
                    bottomMusicAdapter.data[position].mb3Img1
                )
            )
        }
    }

    /**
     * Null until initView registers it, so playMusic launches nothing before that.
     */
    private var activityLauncher: ActivityResultLauncher<Intent>? = null

    private fun playMusic(data: MusicData) {
        // The tapped entry travels to the player as a Serializable argument under the key
        // MusicData.
        val toolMusicPlay = ToolMusicPlayHuaWeiFragment()
        val arg = Bundle()
        arg.putSerializable("MusicData", data)
        toolMusicPlay.setArguments(arg)
        val intent = BaseReplaceFragmentActivity.createIntent(toolMusicPlay, mActivity)
        if (intent != null) {
            activityLauncher?.launch(intent)
        }
    }

    /**
     * Level of the last header inserted. Each emission of musicResult starts it afresh, as it
     * rebuilds the whole list.
     */
    private var currentLevel:String = ""

    override fun createObserver() {
        super.createObserver()
        mViewModel.musicResult.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            currentLevel = ""
            val tempList = ArrayList<ToolMainMusicModel.Result.Ylist>()
            val ylist = ArrayList<ToolMainMusicModel.Result.Ylist>()
            // The first four entries are dropped only when there are more than four; with four or
            // fewer all are shown. E.g. 6 entries keep indices 4 and 5.
            if (it.ylist.size > 4) {
                ylist.addAll(it.ylist.subList(4, it.ylist.size))
            } else {
                ylist.addAll(it.ylist)
            }
            for (i in ylist.indices) {
                // A header is inserted whenever level differs from the previous entry's, so levels
                // A, A, B give header A, A, A, header B, B; a level that comes back after another
                // gets a second header.
                if (ylist[i].level != currentLevel) {
                    currentLevel = ylist[i].level
                    tempList.add(
                        ToolMainMusicModel.Result.Ylist(
                            currentLevel,
                            spanSize = 2,
                            itemType = 0,
                        )
                    )
                }
                tempList.add(ylist[i])
            }
            bottomMusicAdapter.setList(tempList)
        }
    }

    override fun initData() {
        mViewModel.requestMainMusic()
    }

    override fun layoutId(): Int = R.layout.tool_fragment_main_music

    inner class MusicClickHandler {

    }


    override fun initView(bundle: Bundle?) {
        mDatabind.clickHandler = MusicClickHandler()
        mDatabind.setViewModel(mViewModel)
        activity?.let {
            ScreenHelper.setTransparentStatusBar(it)
            ScreenHelper.applyStatusBarInset(
                mDatabind.flTranslucent,
                ScreenHelper.getStatusBarHeight(it)
            )
        }

        activityLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                mActivity.setResult(Activity.RESULT_OK, Intent())
            }
        }
        setupRecycler()

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
