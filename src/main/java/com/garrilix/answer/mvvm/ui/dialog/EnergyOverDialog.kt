/*
 * A centred popup with two buttons: one runs the caller's take action, the other only dismisses.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import com.garrilix.answer.R
import com.lxj.xpopup.core.CenterPopupView

/** No lives left: offers today's free energy ([onTake]). */
@SuppressLint("ViewConstructor")
class EnergyOverDialog(activity: Activity, private val onTake: () -> Unit) : CenterPopupView(activity) {
    override fun getImplLayoutId() = R.layout.dialog_energy_over

    override fun onCreate() {
        // Taking does not dismiss the popup; closing it is left to onTake or to the close button.
        findViewById<View>(R.id.tv_energy_take).setOnClickListener { onTake() }
        findViewById<View>(R.id.tv_energy_close).setOnClickListener { dismiss() }
    }
}
