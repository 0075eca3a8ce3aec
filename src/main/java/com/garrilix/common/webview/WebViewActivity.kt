/*
 * Builds its screen in code from the extras that start puts on the intent: an optional title row
 * above a WebView that takes all the remaining height.
 */
package com.garrilix.common.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/** Shows a web page (extra "Url") under its title (extra "Title"). */
class WebViewActivity : AppCompatActivity() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val density = resources.displayMetrics.density
        val title = TextView(this).apply {
            text = intent.getStringExtra("Title")
            textSize = 17f
            gravity = Gravity.CENTER
            // At least 48dp tall: with density 3, that is 144 px.
            minHeight = (48 * density).toInt()
        }
        val web = WebView(this).apply {
            settings.javaScriptEnabled = true
            // A plain WebViewClient keeps link navigation inside this view.
            webViewClient = WebViewClient()
            // With no Url extra, an empty page is loaded.
            loadUrl(intent.getStringExtra("Url") ?: "about:blank")
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            // The title is shown when the extra is absent.
            if (intent.getBooleanExtra("ShowTitle", true)) addView(title)
            // Height 0 with weight 1 gives the page all the space the title leaves.
            addView(web, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        })
    }

    companion object {
        @JvmStatic
        fun start(activity: Activity?, url: String?, title: String?, showTitle: Boolean) {
            // A null activity starts nothing.
            activity ?: return
            activity.startActivity(Intent(activity, WebViewActivity::class.java)
                .putExtra("Url", url).putExtra("Title", title).putExtra("ShowTitle", showTitle))
        }
    }
}
