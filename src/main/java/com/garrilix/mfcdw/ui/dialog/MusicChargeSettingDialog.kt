/*
 * Bottom sheet that lets the user pick any combination of three charging events (connect,
 * disconnect and full) for one sound item. onCreate puts the three option TextViews into a list
 * whose order is the event order. onOptionClick toggles an option and enables confirm while at
 * least one option is selected. onConfirmClick writes the item's audiourl under each selected
 * event's alias key, builds a bit flag and passes both to SoundSettingManager. The caller's
 * callback gets true after confirm and false after cancel.
 */
package com.garrilix.mfcdw.ui.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.mfcdw.R
import com.lxj.xpopup.core.BottomPopupView
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.CacheHelper
import unnamed.PlaybackStateCallback
import unnamed.SoundSettingManager
import com.garrilix.common.utils.ToastUtils

/**
 * 音乐充电设置弹窗
 */
class MusicChargeSettingDialog(context: Context,
                               private val soundData: SoundTypeListBean.Result.Data.Data_2,
                               private val callback: PlaybackStateCallback<Boolean?,Unit>
) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_charge_music_setting
    }

    override fun getPopupHeight(): Int {
        return 0
    }

    override fun getPopupWidth(): Int {
        return 0
    }

    override fun onCreate() {
        super.onCreate()

        // onConfirmClick depends on this list order: index 0, 1 and 2 choose the connect,
        // disconnect and full alias keys, so reordering the list would store the URL under the
        // wrong key.
        val list = arrayListOf<TextView>(
            findViewById(R.id.connectTv),
            findViewById(R.id.disconnectTv),
            findViewById(R.id.fullTv)
        )
        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            onCancelClick()
        }
        // Confirm's enabled state is not set here, so it starts as the layout defines it and
        // changes only after the first option click.
        val confirmTv = findViewById<TextView>(R.id.tvConfirm).apply {
            setOnClickListener {
                onConfirmClick(list)
            }
        }
        list.forEachIndexed { _,
                              textView ->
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
        // Each selected option ORs in its own bit: 0x1, 0x10 or 0x100. With connect and full
        // selected, soundFlag becomes 0x101; with nothing selected it stays 0.
        var soundFlag = 0
        list.forEachIndexed { index,
                              it ->
            if (it.isSelected) {
                when (index) {
                    0 -> {
                        CacheHelper.通过别名设置声音URL("BATTERY_CHARGING_CONNECT_VOICE", soundData.audiourl)
                        soundFlag = soundFlag or 1
                    }
                    1 -> {
                        CacheHelper.通过别名设置声音URL("BATTERY_CHARGING_DISCONNECT_VOICE", soundData.audiourl)
                        soundFlag = soundFlag or 0x10
                    }
                    2 -> {
                        CacheHelper.通过别名设置声音URL("BATTERY_CHARGING_FULL_VOICE", soundData.audiourl)
                        soundFlag = soundFlag or 0x100
                    }
                    else -> {
                    }
                }
            }
        }
        // The settings are applied in a coroutine, so the toast and callback(true) below run
        // without waiting for 应用声音提示数据 to finish.
        GlobalScope.launch {
            SoundSettingManager.应用声音提示数据(soundData, soundFlag)
        }
        if (context is Activity) {
            ToastUtils.showToast(context as Activity, "已设置成功")
        }
        callback.invoke(true)
    }

    /**
     * 选项点击
     */
    private fun onOptionClick(confirmTv: TextView,
                              list: ArrayList<TextView>,
                              view: View) {
        view.isSelected = !view.isSelected
        if (view is TextView) {
            if (view.isSelected) {
                view.setTextColor(Color.parseColor("#FFFFFF"))
            } else {
                view.setTextColor(Color.parseColor("#ADADAD"))
            }
        }
        confirmTv.isEnabled = list.any {
            it.isSelected
        }
    }


}
