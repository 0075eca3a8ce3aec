/*
 * start builds the target name from the sound's name, with slashes turned into underscores, plus
 * the url's extension. It then runs fetch on the IO dispatcher in GlobalScope, so the download is
 * not tied to the activity's life. fetch streams the body into a .part file and renames it to the
 * target at the end. Progress is posted to the main thread only when the percent changes, and
 * every exception is logged and ends in onError.
 */
package unnamed

import android.app.Activity
import android.os.Environment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * Downloads a sound file into the app's music folder, under the sound's name. Set the source with
 * [setDownloadInfo], then [start]; the callback hears of it on the main thread.
 */
class MusicDownloader(activity: Activity) {
    private val context = activity.applicationContext
    private var url = ""
    private var name = ""

    fun setDownloadInfo(url: String, name: String) {
        this.url = url
        this.name = name
    }

    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    fun start(callback: DownloadCallback) {
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC) ?: File(context.filesDir, "music")
        // Example: the name "a/b" and a url ending "/song.mp3?x=1" give "a_b.mp3"; a last url
        // segment with no dot adds no extension.
        val target = File(dir, name.replace('/', '_') + url.substringAfterLast('/').let {
            if (it.contains('.')) "." + it.substringAfterLast('.').substringBefore('?') else ""
        })
        GlobalScope.launch(Dispatchers.IO) {
            val ok = try {
                fetch(target) { p -> launch(Dispatchers.Main) { callback.onProgress(p) } }
                true
            } catch (e: Exception) {
                LogHelper.e("MusicDownloader", "$url: $e")
                false
            }
            withContext(Dispatchers.Main) { if (ok) callback.onSuccess() else callback.onError() }
        }
    }

    /** Writes what the url answers into [target] (through a temporary file, so a broken download leaves nothing). */
    private fun fetch(target: File, progress: (Int) -> Unit) {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            // A status outside 2xx is an error before anything is written.
            if (connection.responseCode !in 200..299) throw java.io.IOException("HTTP ${connection.responseCode}")
            val length = connection.contentLengthLong
            target.parentFile?.mkdirs()
            val part = File(target.path + ".part")
            connection.inputStream.use { input ->
                part.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    var done = 0L
                    var shown = -1
                    while (true) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        output.write(buffer, 0, n)
                        done += n
                        // Example: a length of 2,000,000 and 1,000,000 bytes done give 50; when
                        // the server sends no length (-1), no progress is reported at all.
                        val percent = if (length > 0) (done * 100 / length).toInt() else -1
                        if (percent >= 0 && percent != shown) progress(percent).also { shown = percent }
                    }
                }
            }
            // The target only appears after the whole body is read; a failed rename is an error
            // and ends in onError.
            if (!part.renameTo(target)) throw java.io.IOException("cannot write $target")
        } finally {
            connection.disconnect()
        }
    }
}
