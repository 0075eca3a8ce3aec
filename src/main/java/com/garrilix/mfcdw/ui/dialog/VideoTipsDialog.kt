/*
 * A one-button notice on the shared confirm layout. The cancel view is hidden, which leaves
 * confirm as the only button; confirm closes the notice and runs the callback.
 */
package com.garrilix.mfcdw.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.garrilix.mfcdw.R
import com.lxj.xpopup.core.CenterPopupView
import unnamed.VoidAction

/**
 * 充电动画说明
 */
@SuppressLint("ViewConstructor")
class VideoTipsDialog(context: Activity, private val confirmCallback: VoidAction<Unit>) : CenterPopupView(context) {

    override fun getImplLayoutId() = R.layout.dialog_confirm

    override fun onCreate() {
        findViewById<TextView>(R.id.tv_title).text = "使用说明"
        findViewById<TextView>(R.id.tv_content).text = "点击“设为充电动画”，插上充电器时就会播放这段视频。"
        findViewById<TextView>(R.id.tv_confirm).text = "我知道了"
        findViewById<View>(R.id.tv_cancel).visibility = View.GONE
        // The callback runs only from this button, after dismiss has been requested.
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            dismiss()
            confirmCallback.invoke()
        }
    }
}
