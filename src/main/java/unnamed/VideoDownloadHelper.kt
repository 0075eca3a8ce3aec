package unnamed

import android.net.Uri
import com.garrilix.common.app.AppContext
import com.garrilix.common.model.callshow.VideoTypeListBean.Result.Data.Data_2
import com.garrilix.mfcdw.player.video.DownloadHelper
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Downloads videos into the shared video cache through the app's download manager, keyed by their url, so that a
 * player with that cache (the charging animation) plays them without the network.
 */
object VideoDownloadHelper {
    private val manager get() = DownloadHelper.getDownloadManager(AppContext.mApp)

    /** Whether the video is fully downloaded. Reads the download index, so call it off the main thread. */
    fun isDownloaded(data: Data_2): Boolean =
        manager.downloadIndex.getDownload(data.url)?.state == Download.STATE_COMPLETED

    suspend fun download(data: Data_2) = withContext(Dispatchers.Main) {
        manager.addDownload(DownloadRequest.Builder(data.url, Uri.parse(data.url)).build())
    }
}
