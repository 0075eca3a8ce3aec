/*
 * Checks the sound records that the app keeps: a download, a failed download and several plays,
 * each read back through the view model's lists. Each test points the "garrilix.api" property at
 * its own StubServer, so the view model loads banner b1's sounds from it. download() copies the
 * UI's path: it skips an item that already has a record, and it adds the record only from the
 * downloader's success callback. So a success leaves both a file and one record, and a failure
 * leaves neither.
 */
package unnamed

import android.app.Activity
import com.garrilix.common.await
import com.garrilix.common.model.callshow.SoundTypeListBean.Result.Data.Data_2
import com.garrilix.mfcdw.viewmodel.ToolMainBannerDetailViewModel
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.StubServer
import java.io.File

/** Downloads and plays leave their records in DownloadDatabase, which the download and recent lists read. */
@RunWith(RobolectricTestRunner::class)
class MusicRecordRepositoryTest {
    private lateinit var server: HttpServer
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh created, unstarted
     * activity.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).create().get()

    @Before
    fun startServer() {
        // Port 0 lets the system pick a free port, and baseUrl reports the address that was
        // chosen.
        server = StubServer.start(0)
        System.setProperty("garrilix.api", StubServer.baseUrl(server))
    }

    @After
    fun stopServer() {
        server.stop(0)
        System.clearProperty("garrilix.api")
    }

    /** The sounds of banner b1, as the banner list loads them. */
    private fun bannerSounds(vm: ToolMainBannerDetailViewModel): List<Data_2> {
        vm.getSoundTypeList("b1", "12")
        return await { vm.musicList.value }
    }

    /** Downloads [item] as the sound lists' "more > download" does; returns the result the callback got. */
    private fun download(item: Data_2): Boolean? {
        // A null result means that no download was tried, because a record of type 1 already
        // existed.
        if (runBlocking { MusicRecordRepository.hasRecord(item, 1) }) return null // "已下载成功"
        var result: Boolean? = null
        MusicDownloader(activity).apply {
            setDownloadInfo(item.audiourl, item.title)
            start(object : DownloadCallback {
                override fun onSuccess() {
                    // The record is written only here, so onError leaves none behind.
                    runBlocking { MusicRecordRepository.addDownloadRecord(item) }
                    result = true
                }

                override fun onError() {
                    result = false
                }
            })
        }
        // Waits until one of the callbacks sets result.
        return await { result }
    }

    @Test
    fun downloadIsStoredAndRecordedOnce() {
        val vm = ToolMainBannerDetailViewModel()
        val item = bannerSounds(vm)[0]
        assertEquals(true, download(item))
        val file = File(activity.getExternalFilesDir(android.os.Environment.DIRECTORY_MUSIC), item.title + ".wav")
        // The downloaded file must hold more than 44 bytes.
        assertTrue(file.length() > 44)
        // The second try finds the record and downloads nothing.
        assertEquals(null, download(item))
        // Clears the banner list first, so that await waits for the download list and does not
        // return the list already held.
        vm.musicList.value = null
        vm.getDownloadList()
        assertEquals(listOf(item.id), await { vm.musicList.value }.map { it.id })
    }

    @Test
    fun failedDownloadLeavesNoRecordAndNoFile() {
        val item = bannerSounds(ToolMainBannerDetailViewModel())[0]
        // This path is not on the stub server, so the downloader's onError fires.
        item.audiourl = StubServer.baseUrl(server) + "/media/missing.mp3"
        assertEquals(false, download(item))
        assertFalse(runBlocking { MusicRecordRepository.hasRecord(item, 1) })
        assertFalse(File(activity.getExternalFilesDir(android.os.Environment.DIRECTORY_MUSIC), item.title + ".mp3").exists())
    }

    @Test
    fun recentListHasEachPlayedSoundOnceLatestFirst() {
        val vm = ToolMainBannerDetailViewModel()
        // The destructuring throws unless the banner has at least two sounds.
        val (a, b) = bannerSounds(vm)
        runBlocking {
            MusicRecordRepository.addPlayRecord(a)
            // Gives the three play records different times to sort on. Because a is played again
            // last, the expected list is a then b, with a only once.
            Thread.sleep(5)
            MusicRecordRepository.addPlayRecord(b)
            Thread.sleep(5)
            MusicRecordRepository.addPlayRecord(a)
        }
        vm.musicList.value = null
        vm.getHistoryList()
        val recent = await { vm.musicList.value }
        assertEquals(listOf(a.id, b.id), recent.map { it.id })
        assertEquals(a.title, recent[0].title)
    }
}
