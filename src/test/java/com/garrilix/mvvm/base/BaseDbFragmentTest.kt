/*
 * Exercises BaseDbFragment with a binding that holds only a FrameLayout. It checks the order of
 * the setup hooks, the binding's lifecycle owner, starting a fragment in its own host activity,
 * and the destroyed flag after removal.
 */
package com.garrilix.mvvm.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A binding with no variables and no observed fields over a given root; the null component and the
 * zero field count go to ViewDataBinding.
 */
class PlainBinding(root: View) : ViewDataBinding(null as Any?, root, 0) {
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun setVariable(variableId: Int, value: Any?) = false
    override fun executeBindings() {}
    override fun invalidateAll() {}
    override fun hasPendingBindings() = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) = PlainBinding(FrameLayout(inflater.context))
    }
}

/**
 * Each hook appends its name, so the test can check the call order.
 */
class OrderFragment : BaseDbFragment<BaseViewModel, PlainBinding>() {
    val calls = mutableListOf<String>()
    override fun initView(savedInstanceState: Bundle?) { calls += "initView" }
    override fun createObserver() { calls += "createObserver" }
    override fun initData() { calls += "initData" }
}

@RunWith(RobolectricTestRunner::class)
class BaseDbFragmentTest {

    @Test
    fun bindsThenRunsInOrderAndOpensScreensInTheirOwnActivity() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = OrderFragment()
        // commitNow runs the transaction at once, so the hooks have run before the assertions.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        assertEquals(listOf("initView", "createObserver", "initData"), fragment.calls)
        assertSame(fragment.viewLifecycleOwner, fragment.mDatabind.lifecycleOwner)
        assertFalse(fragment.isFragmentDestroyed())

        val next = OrderFragment()
        // The started intent is fed to a newly built BaseReplaceFragmentActivity. The same next
        // instance is expected to end up attached there and to run its hooks.
        fragment.startFragment(next)
        val intent = shadowOf(activity).nextStartedActivity
        val host = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent).setup().get()
        assertSame(host, next.mActivity)
        assertEquals(listOf("initView", "createObserver", "initData"), next.calls)

        activity.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        assertTrue(fragment.isFragmentDestroyed())
    }
}
