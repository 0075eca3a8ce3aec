/*
 * Centered version of the charging-sound picker that works from a plain voiceUrl instead of a
 * sound item. It follows the same flow: three option TextViews toggle their selected state,
 * confirm is enabled only while at least one is selected, and confirming stores voiceUrl under
 * each selected event's alias key through CacheHelper. Unlike the bottom-sheet version, it builds
 * no bit flag and makes no SoundSettingManager call. The callback gets true on confirm and false
 * on cancel.
 */
package com.garrilix.mfcdw.ui.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.garrilix.mfcdw.R
import com.lxj.xpopup.core.CenterPopupView
import unnamed.CacheHelper
import unnamed.PlaybackStateCallback
import com.garrilix.common.utils.ToastUtils

/**
 * 华为声音充电设置弹窗的UI
 */
class MusicChargeSettingHuaWeiDialog(context: Context,
                                     private val voiceUrl: String,
                                     private val callback: PlaybackStateCallback<Boolean?,Unit>
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_charge_music_setting_hw
    }

    override fun getPopupHeight(): Int {
        return 0
    }

    override fun getPopupWidth(): Int {
        return 0
    }

    override fun onCreate() {
        super.onCreate()
        // The index order here sets the alias mapping in onConfirmClick: 0 is connect, 1 is
        // disconnect and 2 is full.
        val list = arrayListOf<TextView>(
            findViewById(R.id.connectTv),
            findViewById(R.id.disconnectTv),
            findViewById(R.id.fullTv)
        )
        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            onCancelClick()
        }
        val confirmTv = findViewById<TextView>(R.id.tvConfirm).apply {
            setOnClickListener {
                onConfirmClick(list)
            }
        }
        list.forEachIndexed { _, textView ->
            textView.setOnClickListener {
                onOptionClick(confirmTv, list, it)
            }
            if (textView.isSelected) {
                textView.setTextColor(Color.parseColor("#F4FFFB"))
            } else {
                textView.setTextColor(Color.parseColor("#ADADAD"))
            }
        }
    }

    //取消
    private fun onCancelClick() {
        dismiss()
        callback.invoke(false)
    }

    //确定
    private fun onConfirmClick(list: ArrayList<TextView>) {
        dismiss()
        // Only selected options are written here; this method does not touch the alias keys of
        // unselected options.
        list.forEachIndexed { index, it ->
            if (it.isSelected) {
                when (index) {
                    0 -> {
                        CacheHelper.通过别名设置声音URL("BATTERY_CHARGING_CONNECT_VOICE", voiceUrl)
                    }
                    1 -> {
                        CacheHelper.通过别名设置声音URL("BATTERY_CHARGING_DISCONNECT_VOICE",voiceUrl)
                    }
                    2 -> {
                        CacheHelper.通过别名设置声音URL("BATTERY_CHARGING_FULL_VOICE", voiceUrl)
                    }
                    else -> {
                    }
                }
            }
        }
        // The toast needs an Activity, so it is skipped when the dialog was built with any other
        // context; the callback still runs.
        if (context is Activity) {
            ToastUtils.showToast(context as Activity, "已设置成功")
        }
        callback.invoke(true)
    }

    /**
     * 选项点击
     */
    private fun onOptionClick(confirmTv: TextView, list: java.util.ArrayList<TextView>, view: View) {
        // The selection is toggled first so that the colour change and the any() check below see
        // the new state; confirm is disabled again once the last option is deselected.
        view.isSelected = !view.isSelected
        if (view is TextView) {
            if (view.isSelected) {
                view.setTextColor(Color.parseColor("#FFFFFF"))
            } else {
                view.setTextColor(Color.parseColor("#ADADAD"))
            }
        }
        confirmTv.isEnabled = list.any { it.isSelected }
    }

}
