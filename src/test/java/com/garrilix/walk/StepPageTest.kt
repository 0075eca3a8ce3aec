/*
 * Gives Robolectric tests of the step page a shared fixture. Before each test a server from
 * Tools.start runs and an Events collector is registered on the default EventBus, and after the
 * test both are undone in reverse. A test builds the page with open(), which puts the fragment in
 * a bare AppCompatActivity, or with launch(), which goes through MainActivity's tabs. It then
 * drives the page with tap() and until(), and reads it back through the view-tree helpers, toast()
 * and the collected events.
 */
package com.garrilix.walk

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.common.forgetClicks
import com.garrilix.common.utils.ClickUtils
import com.garrilix.mfcdw.MainActivity
import com.garrilix.mfcdw.Tools
import com.garrilix.walk.home.fragment.NewHomeStepFragment
import com.garrilix.walk.home.presenter.HomeStepPresenter
import com.google.android.material.tabs.TabLayout
import com.sun.net.httpserver.HttpServer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import unnamed.GoldCallback
import java.time.Duration

/** The step tab against the stand-in server: the page opened as the launcher opens it, the EventBus events it posts. */
abstract class StepPageTest {
    lateinit var server: HttpServer
    lateinit var controller: ActivityController<out AppCompatActivity>
    lateinit var fragment: NewHomeStepFragment
    /**
     * Holds every event posted since startServer, in the order it was delivered.
     */
    val events = Events()
    val activity: AppCompatActivity get() = controller.get()

    class Events {
        val all = mutableListOf<Any>()

        // A subscriber for Any gets every posted event, because EventBus delivers events to
        // subscribers of their supertypes by default.
        @Subscribe
        fun on(event: Any) {
            all += event
        }

        inline fun <reified T> of() = all.filterIsInstance<T>()
    }

    @Before
    fun startServer() {
        server = Tools.start()
        EventBus.getDefault().register(events)
    }

    @After
    fun stopServer() {
        // A test that never calls open or launch leaves controller unset, and the isInitialized
        // check keeps teardown from throwing.
        if (::controller.isInitialized) controller.pause().stop().destroy()
        EventBus.getDefault().unregister(events)
        Tools.stop(server)
        System.clearProperty("garrilix.api")
    }

    fun open() {
        forgetClicks()
        controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        fragment = NewHomeStepFragment()
        // commitNow runs the transaction at once, so the fragment's view exists when open returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    }

    /** Opens the step tab as a user does: the launcher, then its 步数 tab. */
    fun launch() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The !! throws if the launcher has fewer tabs than the index asks for.
        activity.findViewById<TabLayout>(R.id.mainTabs).getTabAt(7)!!.select()
        // The fragment may get its view only after some looper turns, so this keeps polling.
        until { activity.supportFragmentManager.fragments.any { it is NewHomeStepFragment && it.view != null } }
        // single() throws if no step fragment, or more than one, is attached.
        fragment = activity.supportFragmentManager.fragments.filterIsInstance<NewHomeStepFragment>().single()
    }

    /** Lets the main looper run until [done]. */
    fun until(done: () -> Boolean) {
        // The deadline uses the wall clock, because idleFor moves only Robolectric's clock.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            // Advances the shadow clock by 50 ms and runs the tasks that come due; the sleep below
            // gives other threads real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            check(System.currentTimeMillis() < end) { "it did not happen" }
            Thread.sleep(10)
        }
    }

    fun <V : View?> view(id: Int): V = fragment.requireView().findViewById(id)

    /**
     * Collects the texts depth-first in child order, so a Button or EditText counts too, since
     * both are TextViews.
     */
    fun texts(root: View = fragment.requireView()): List<String> = when (root) {
        is TextView -> listOf(root.text.toString())
        is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Finds the first exact match depth-first; runCatching turns a miss in a subtree into null,
     * and firstNotNullOf throws when nothing matches.
     */
    fun textView(text: String, root: View = fragment.requireView()): TextView =
        if (root is TextView && root.text.toString() == text) root
        else (0 until ((root as? ViewGroup)?.childCount ?: 0)).firstNotNullOf { i ->
            runCatching { textView(text, (root as ViewGroup).getChildAt(i)) }.getOrNull()
        }

    /**
     * Matches substrings, so "10" also matches a label reading "100".
     */
    fun shown(text: String) = texts().any { it.contains(text) }

    /** A tap past ClickUtils' repeat interval. */
    fun tap(view: View) {
        // Moves Robolectric's clock, not the wall clock.
        ShadowSystemClock.advanceBy(Duration.ofMillis(600))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Returns null when no toast has been shown.
     */
    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /** A second presenter on the page, whose gold goes to [gold]. */
    fun presenter(gold: GoldCallback = fragment) = HomeStepPresenter(activity, fragment, fragment, gold)
}
