/*
 * A single shared downloader, got from getInstance, keeps its settings between downloads: the
 * setters fill in the url, file name, description and icon, and start reads them. start copies the
 * url's stream into a file on a worker thread. It then posts to the main thread, which clears the
 * busy flag and reports the outcome. While one download runs, another start does nothing, and a
 * start with no url set does nothing either.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationCompat
import com.garrilix.common.utils.ToastUtils
import java.io.File
import java.io.IOException
import java.net.URL

/**
 * Downloads one file at a time (a recommended app's APK) into the app's download folder, off the main thread. When
 * it is done it says so: in a notification if asked, else in a toast.
 */
class ApkDownloader private constructor(private val context: Context) {
    /**
     * Set by start and cleared on the main thread when the download ends; it is volatile so that
     * isDownloading, called on any thread, sees the latest value.
     */
    @Volatile
    private var downloading = false
    private var fileName = "download.apk"
    private var url: String? = null
    private var showNotification = true
    private var description: String? = null
    private var iconRes = android.R.drawable.stat_sys_download_done

    fun isDownloading() = downloading

    fun setFileName(name: String) {
        fileName = name
    }

    fun setDownloadUrl(link: String?) {
        url = link
    }

    fun setShowNotification(show: Boolean) {
        showNotification = show
    }

    fun setDescription(text: String?) {
        description = text
    }

    fun setIconRes(res: Int) {
        iconRes = res
    }

    fun start() {
        // With no url set, nothing starts and the busy flag is left as it was.
        val link = url ?: return
        if (downloading) return
        downloading = true
        // Falls back to internal storage when getExternalFilesDir returns null; a file already
        // there under this name is overwritten.
        val target = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: context.filesDir, fileName)
        Thread {
            val ok = try {
                URL(link).openStream().use { input -> target.outputStream().use { input.copyTo(it) } }
                true
            } catch (e: IOException) {
                LogHelper.e("ApkDownloader", "download failed: $e")
                // On an I/O failure the partial file is deleted, so no broken APK is left under
                // the name.
                target.delete()
                false
            }
            // The flag is cleared before the report, so a start made from then on is accepted.
            main.post {
                downloading = false
                val text = if (ok) "下载完成：$fileName" else "下载失败"
                if (showNotification) notify(text) else ToastUtils.show(text)
            }
        }.start()
    }

    @SuppressLint("MissingPermission")
    private fun notify(text: String) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification channels exist from Android 8.0 (API 26); creating the channel again
            // with the same id is allowed, so it is repeated on each notify.
            manager.createNotificationChannel(NotificationChannel(CHANNEL, "下载", NotificationManager.IMPORTANCE_LOW))
        }
        // The id is the file name's hash, so a later download with the same name replaces the
        // earlier notification rather than adding another.
        manager.notify(fileName.hashCode(), NotificationCompat.Builder(context, CHANNEL).setSmallIcon(iconRes)
            .setContentTitle(text).setContentText(description).build())
    }

    companion object {
        private const val CHANNEL = "apk_download"
        private val main = Handler(Looper.getMainLooper())
        /**
         * getInstance stores the application context, so the shared instance keeps no activity
         * alive.
         */
        private var instance: ApkDownloader? = null

        @JvmStatic
        fun getInstance(context: Context): ApkDownloader =
            instance ?: ApkDownloader(context.applicationContext).also { instance = it }
    }
}
