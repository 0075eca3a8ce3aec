/*
 * Fills the generic confirm layout with download wording. Cancel only closes; confirm closes and
 * then runs the caller's action, which starts the download and saves the choice itself.
 */
package com.garrilix.mfcdw.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.TextView
import com.garrilix.mfcdw.R
import com.lxj.xpopup.core.CenterPopupView
import unnamed.VoidAction

/**
 * 下载视频：设为充电动画前先下载视频
 */
@SuppressLint("ViewConstructor")
class VideoDownloadDialog(context: Activity, private val confirmCallback: VoidAction<Unit>) : CenterPopupView(context) {

    override fun getImplLayoutId() = R.layout.dialog_confirm

    override fun onCreate() {
        findViewById<TextView>(R.id.tv_title).text = "设为充电动画"
        findViewById<TextView>(R.id.tv_content).text = "需要先下载该视频，下载进度可在通知栏查看。"
        findViewById<TextView>(R.id.tv_confirm).text = "下载并设置"
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
        // Dismiss is requested first and the action runs afterwards. The dialog keeps no state of
        // its own, so everything the confirm does lives in confirmCallback.
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            dismiss()
            confirmCallback.invoke()
        }
    }
}
