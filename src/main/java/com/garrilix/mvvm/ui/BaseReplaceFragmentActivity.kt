/*
 * Shows a given fragment instance full screen. createIntent parks the fragment in a static map
 * under a new int key and puts only that key in the Intent. onCreate then takes the fragment back
 * out by that key and commits it into a FrameLayout. Since onCreate removes the entry, each parked
 * fragment is handed over at most once.
 */
package com.garrilix.mvvm.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.example.library_mvvm.R

/**
 * Hosts one fragment full screen. The fragment instance itself is handed over, since some screens keep what they
 * are given in fields rather than in arguments.
 */
class BaseReplaceFragmentActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = R.id.fragment_container }
        setContentView(container)
        // A missing extra gives -1, which matches no key here, since keys count up from 0; remove
        // then returns null.
        val fragment = pending.remove(intent.getIntExtra(KEY, -1))
        // On a recreation the fragment manager restores its own fragments, so nothing is committed
        // again.
        if (savedInstanceState == null && fragment != null) {
            supportFragmentManager.beginTransaction().replace(container.id, fragment).commitNow()
        } else if (savedInstanceState == null) {
            // A first start with no fragment to host closes the screen at once.
            finish()
        }
    }

    companion object {
        private const val KEY = "fragment"
        private val pending = HashMap<Int, Fragment>()
        private var nextKey = 0

        @JvmStatic
        fun createIntent(fragment: Fragment, activity: Activity): Intent? {
            // For example, the first call parks its fragment under 0 and the next under 1.
            val key = nextKey++
            pending[key] = fragment
            return Intent(activity, BaseReplaceFragmentActivity::class.java).putExtra(KEY, key)
        }

        @JvmStatic
        fun start(fragment: Fragment, activity: Activity?) {
            activity ?: return
            activity.startActivity(createIntent(fragment, activity))
        }
    }
}
