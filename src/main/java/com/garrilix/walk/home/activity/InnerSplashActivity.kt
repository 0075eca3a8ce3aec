package com.garrilix.walk.home.activity

import android.app.Activity
import android.os.Bundle

/**
 * The splash ad shown before a header feature ([EXTRA_TYPE] 3, 4 or 10). The ad SDKs are not part of this build:
 * there is no ad, so the screen closes at once.
 */
class InnerSplashActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }

    companion object {
        const val EXTRA_TYPE = "extra_type"
    }
}
