package com.garrilix.mfcdw.charge

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

class ChargeAnimActivity : AppCompatActivity() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Zero resources disable the open transition.
		overridePendingTransition(0, 0)
		// A recreated activity shows the fragment that the system restores, not a second one.
		if (savedInstanceState != null) return
		val fragmentTransaction = supportFragmentManager.beginTransaction()
		ToolChargeAnimFragment().apply { fragmentTransaction.replace(android.R.id.content, this) }
		// Allows the commit even after state has been saved.
		fragmentTransaction.commitAllowingStateLoss()
	}
}
