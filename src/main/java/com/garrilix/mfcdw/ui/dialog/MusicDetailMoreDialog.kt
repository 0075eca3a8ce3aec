/*
 * Bottom sheet of follow-up actions for one sound item: set as sound, favorite and download. It
 * only reports the chosen action to the caller as a numeric code through callback and leaves the
 * actual work to that caller.
 */
package com.garrilix.mfcdw.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.mfcdw.R
import com.lxj.xpopup.core.BottomPopupView
import unnamed.ImageLoader
import unnamed.PlaybackStateCallback

/**
 * 音乐详情更多选项弹窗
 */
@SuppressLint("ViewConstructor")
class MusicDetailMoreDialog(context: Context,
                            private val soundData: SoundTypeListBean.Result.Data.Data_2,
                            private val callback: PlaybackStateCallback<Int?,Unit>
) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_music_detail_more
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // Only an is_store value of exactly "1" switches the icon and label to the favorited
        // state; any other value keeps the layout's defaults.
        if (soundData.`is_store`== "1") {
            ImageLoader.loadImage(context, R.drawable.ic_icon_yxh_selected, findViewById(R.id.ivFavorite))
            findViewById<TextView>(R.id.tvFavorite).text = "已喜欢"
        }
        // Callback codes are 1 for set sound, 2 for favorite and 3 for download. Each handler
        // calls back before dismiss().
        findViewById<LinearLayout>(R.id.llSetSound).setOnClickListener {
            callback.invoke(1)
            dismiss()
        }
        findViewById<LinearLayout>(R.id.llSetFavorite).setOnClickListener {
            callback.invoke(2)
            dismiss()
        }
        findViewById<LinearLayout>(R.id.llDownload).setOnClickListener {
            callback.invoke(3)
            dismiss()
        }
    }


}
