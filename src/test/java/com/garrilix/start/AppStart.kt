/*
 * Starts the server and the main activity, then selects each tab in turn. For each tab it saves
 * the window as a PNG under target/start and lists the tab's visible texts in screens.txt, whose
 * first line is the server's base URL.
 */
package com.garrilix.start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garrilix.mfcdw.MainActivity
import com.garrilix.mfcdw.R
import com.garrilix.mfcdw.Tools
import com.google.android.material.tabs.TabLayout
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.StubServer
import java.io.File
import java.time.Duration

/**
 * The app's start under Robolectric (`./run.sh start`): the stand-in server, then the launcher; for each tab a PNG
 * under target/start/ and what the tab shows, in target/start/screens.txt.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
class AppStart {

    @Test
    fun start() {
        val server = Tools.start()
        val out = File("target/start").apply { mkdirs() }
        val report = StringBuilder("stub server: ${StubServer.baseUrl(server)}\n")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.mainTabs)
        for (i in 0 until tabs.tabCount) {
            tabs.getTabAt(i)!!.select()
            // Twenty rounds of 100 ms looper time and 50 ms real sleep give each tab 2 s of
            // virtual time and about 1 s for background threads.
            repeat(20) { shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) }
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            // Starting from white keeps transparent areas white in the PNG.
            bitmap.eraseColor(Color.WHITE)
            root.draw(Canvas(bitmap))
            // PNG is lossless, so the quality value of 100 has no effect.
            File(out, "tab$i.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            report.append("tab $i \"${tabs.getTabAt(i)!!.text}\": ").append(texts(root).joinToString(" | ")).append('\n')
        }
        if (tabs.tabCount == 0) report.append("no tab yet\n")
        File(out, "screens.txt").writeText(report.toString())
        server.stop(0)
    }

    /**
     * Depth first in child order; a view that is not shown hides its whole subtree, and blank
     * texts are dropped.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
