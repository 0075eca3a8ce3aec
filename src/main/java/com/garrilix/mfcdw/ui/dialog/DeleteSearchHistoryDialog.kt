/*
 * Shows a centered popup, inflated from dialog_delete_search_history, that asks before search
 * history is cleared. Cancel only closes it; confirm runs the caller's confirmCallback and then
 * closes it.
 */
package com.garrilix.mfcdw.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import com.hjq.shape.view.ShapeTextView
import com.garrilix.mfcdw.R
import com.lxj.xpopup.core.CenterPopupView
import unnamed.VoidAction

/**
 * 删除搜索历史
 */
@SuppressLint("ViewConstructor")
class DeleteSearchHistoryDialog(context: Context, private val confirmCallback: VoidAction<Unit>) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_delete_search_history
    }

    override fun onCreate() {
        super.onCreate()

        // Both buttons are looked up by id in the inflated layout, so that layout must contain
        // tvCancel and tvConfirm as ShapeTextView views.
        findViewById<ShapeTextView>(R.id.tvCancel).setOnClickListener {
            onCancelClick()
        }
        findViewById<ShapeTextView>(R.id.tvConfirm).setOnClickListener {
            onConfirmClick()
        }
    }

    private fun onCancelClick() {
        dismiss()
    }

    private fun onConfirmClick() {
        // The callback runs before dismiss(), the reverse of the order in the log-out dialogs.
        confirmCallback.invoke()
        dismiss()
    }

}
