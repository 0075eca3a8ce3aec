package com.garrilix.common.dialog

import android.app.Activity
import com.garrilix.mfcdw.R
import com.lxj.xpopup.XPopup
import unnamed.PermissionDialogListener

/** Explains why a permission is asked for before the system asks: confirm goes on to ask, cancel does not. */
class PermissionDialog(private val activity: Activity) {
    private var listener: PermissionDialogListener? = null
    private var title = ""
    private var content = ""

    fun setListener(listener: PermissionDialogListener) {
        this.listener = listener
    }

    fun setTitle(title: String) {
        this.title = title
    }

    fun setContent(content: String) {
        this.content = content
    }

    fun show() {
        XPopup.Builder(activity).asConfirm(title, content, "取消", "去开启",
            { listener?.onConfirm() }, { listener?.onCancel() }, false, R.layout.dialog_confirm).show()
    }
}
