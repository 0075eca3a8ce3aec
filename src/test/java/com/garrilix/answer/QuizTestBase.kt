package com.garrilix.answer

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.common.forgetClicks
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.netease.nis.captcha.Captcha
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import server.StubServer
import unnamed.AlipayBindHelper
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** The quiz screens against the stand-in server, with helpers to tap and to wait for the answers. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
abstract class QuizTestBase {
    lateinit var server: HttpServer
    private val controllers = mutableListOf<ActivityController<*>>()

    @Before
    fun startServer() {
        server = StubServer.start(0)
        System.setProperty("garrilix.api", StubServer.baseUrl(server))
        forgetClicks()
    }

    /** A new server, for settings (system properties stub.answer.NAME) that it reads when it starts. */
    fun restartServer() {
        server.stop(0)
        server = StubServer.start(0)
        System.setProperty("garrilix.api", StubServer.baseUrl(server))
    }

    @After
    fun stopServer() {
        controllers.reversed().forEach { it.pause().stop().destroy() }
        server.stop(0)
        System.clearProperty("garrilix.api")
        System.clearProperty("stub.answer.life_seconds")
        System.clearProperty("stub.answer.limited_activity")
        AlipayBindHelper.binds = false
        Captcha.validateToken = ""
        forgetClicks()
    }

    fun <A : Activity> launch(type: Class<A>, intent: Intent? = null): A =
        Robolectric.buildActivity(type, intent).also { controllers += it }.setup().get()

    fun quiz() = launch(AnswerQYActivity::class.java)

    /** The screen that [from] started last, when it is the fragment host. */
    fun started(from: Activity): BaseReplaceFragmentActivity =
        launch(BaseReplaceFragmentActivity::class.java, shadowOf(from).nextStartedActivity)

    /** Lets the main looper run, [stepMs] of its time for as much real time, until [done] holds. */
    fun until(what: String, stepMs: Long = 20, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs))
            Thread.sleep(stepMs)
        }
    }

    /** Lets the main looper run for a second of real time, so that every answer on its way has come in. */
    fun settle() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(50)
    }

    /** Taps after the click throttle's half second. */
    fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        check(view.performClick()) { "nothing listens to $view" }
    }

    fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

    fun Activity.shown(id: Int) = findViewById<View?>(id)?.isShown == true

    /** The view with [text] under [root]. */
    fun find(root: View, text: String): View? = when {
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) }
        else -> null
    }

    fun Activity.find(text: String) = find(window.decorView, text)

    /** The view [id] of row [position], once the list has laid it out. */
    fun RecyclerView.row(position: Int, id: Int): TextView {
        until("row $position") { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView.findViewById(id)
    }

    /** A request of the test's own to the server, as another client would make it. */
    fun post(path: String, body: String): Int {
        val connection = URL(StubServer.baseUrl(server) + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write(body.toByteArray()) }
        return connection.responseCode.also { connection.disconnect() }
    }
}
