package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogLimitedTimeActivityBinding
import com.lxj.xpopup.core.CenterPopupView

/** The limited-time activity's invitation: its rolling news, the rules, and joining it. */
@SuppressLint("ViewConstructor")
class LimitedActivityDialog(activity: Activity, private val listener: Listener) : CenterPopupView(activity) {

    interface Listener {
        fun onRulesClick()

        fun onDismiss()

        fun onConfirm()
    }

    override fun getImplLayoutId() = R.layout.dialog_limited_time_activity

    override fun onCreate() {
        val binding = DataBindingUtil.bind<DialogLimitedTimeActivityBinding>(popupImplView) ?: return
        binding.setDialog(ClickProxy())
        binding.vfRollingInfo.startFlipping()
    }

    /** The layout's clicks: close, the rules (beside close) and the action button that joins. */
    inner class ClickProxy {
        fun onCloseClick() {
            dismiss()
            listener.onDismiss()
        }

        fun onShareClick() = listener.onRulesClick()

        fun onActionClick() = listener.onConfirm()
    }
}
