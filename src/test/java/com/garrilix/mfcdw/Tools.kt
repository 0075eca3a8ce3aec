package com.garrilix.mfcdw

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import com.garrilix.common.app.appViewModel
import com.garrilix.common.forgetClicks
import com.garrilix.mfcdw.player.music.ExoMusicPlayer
import com.garrilix.mfcdw.player.video.DownloadHelper
import com.garrilix.mfcdw.player.video.VideoCacheConfig
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.garrilix.mfcdw.player.music.MusicPlayerManager
import com.garrilix.mvvm.music.MusicService
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.google.android.material.tabs.TabLayout
import org.greenrobot.eventbus.EventBus
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer
import java.time.Duration

/** What the tools module's screen tests share: the stand-in server, the music service, waiting, hosting, finding. */
object Tools {
    /** Starts the stand-in server, points the app at it and binds the charging-voice service as Android would. */
    fun start(): com.sun.net.httpserver.HttpServer {
        reset()
        val server = StubServer.start(0)
        System.setProperty("garrilix.api", StubServer.baseUrl(server))
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(MusicService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MusicService::class.java), service.onBind(Intent()))
        // The music player is process-wide: each test starts with none loaded, as a new process would.
        listOf("player", "currentMusic").forEach {
            ExoMusicPlayer::class.java.getDeclaredField(it).apply { isAccessible = true }.set(MusicPlayerManager.player, null)
        }
        loopMusic()
        return server
    }

    /** Stops the server and drops what a test leaves in process-wide objects, which a new process would not have. */
    fun stop(server: com.sun.net.httpserver.HttpServer) {
        server.stop(0)
        MusicPlayerManager.pause()
        reset()
    }

    /** A backend that gives each request under [path] the one answer [body] and counts them in [asked]; the app points at it. */
    fun answering(path: String, body: String, asked: java.util.concurrent.atomic.AtomicInteger? = null): com.sun.net.httpserver.HttpServer {
        val backend = com.sun.net.httpserver.HttpServer.create(java.net.InetSocketAddress("127.0.0.1", 0), 0)
        backend.createContext(path) { exchange ->
            asked?.incrementAndGet()
            val bytes = body.toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        backend.start()
        System.setProperty("garrilix.api", "http://127.0.0.1:${backend.address.port}")
        return backend
    }

    private fun reset() {
        forgetClicks()
        // No mute chosen yet, as in a new process (a null value set the usual way would reach the old screens' observers).
        field(LiveData::class.java, "mData").set(appViewModel.muteState, null)
        (field(VideoCacheConfig::class.java, "cache").get(null) as? SimpleCache)?.release()
        listOf(field(VideoCacheConfig::class.java, "cache"), field(VideoCacheConfig::class.java, "databaseProvider"),
            field(DownloadHelper::class.java, "manager"), field(EventBus::class.java, "defaultInstance")).forEach { it.set(null, null) }
    }

    private fun field(type: Class<*>, name: String) = type.getDeclaredField(name).apply { isAccessible = true }

    /** The server's sounds last half a second, which Robolectric plays through at once: looping keeps them playing. */
    fun loopMusic() = MusicPlayerManager.player.setPlayMode(ExoMusicPlayer.MusicPlayMode.Loop)

    /** Runs the main looper (and the other threads in real time) until [done], at most 10 s. */
    fun waitUntil(what: String = "condition", done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    fun idle(ms: Long = 300) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /** The launcher, opened on its tab [title] as a user opens it. */
    fun launcher(title: String): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = main.findViewById<TabLayout>(R.id.mainTabs)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == title }.select()
        idle(100)
        return main
    }

    /** Opens [fragment] full screen, as startFragment does. */
    fun <F : Fragment> host(fragment: F, from: Activity? = null): F {
        val intent = BaseReplaceFragmentActivity.createIntent(fragment, from ?: Robolectric.buildActivity(FragmentActivity::class.java).get())
        Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent).setup()
        idle(100)
        return fragment
    }

    /** Launches the activity that [from] last started and returns it. */
    fun opened(from: Activity): Activity {
        val intent = shadowOf(from).nextStartedActivity ?: error("nothing was started")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get().also { idle(100) }
    }

    /** The fragment shown by a BaseReplaceFragmentActivity. */
    inline fun <reified F : Fragment> Activity.shown(): F =
        (this as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<F>().first()

    /** The shown view whose text is [text]. */
    fun View.withText(text: String): View = all(this).first { it.isShown && it is TextView && it.text.toString() == text }

    fun texts(view: View): List<String> = all(view).filter { it.isShown && it is TextView }.map { (it as TextView).text.toString() }

    private fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

    /** The server's favourites of [type] ("3" sounds, "1" videos): stores [json] first when given. */
    fun favourites(server: com.sun.net.httpserver.HttpServer, type: String, json: String? = null): String {
        val base = "http://127.0.0.1:${server.address.port}"
        if (json != null) {
            (java.net.URL("$base/store/add").openConnection() as java.net.HttpURLConnection).run {
                requestMethod = "POST"
                doOutput = true
                outputStream.use { it.write("json=${java.net.URLEncoder.encode(json, "UTF-8")}&type=$type".toByteArray()) }
                check(responseCode == 200)
            }
        }
        return java.net.URL("$base/store/list?type=$type").readText()
    }

    /** The activity's content, with any popup on top. */
    val Activity.content: View get() = findViewById(android.R.id.content)
}
