/*
 * Tests ApiRepository and the tools view models against StubServer, which the garrilix.api
 * property points them at before each test. Answers arrive through callbacks or LiveData, off the
 * test's own flow, so each test stores them in a local and reads them with await, which idles the
 * main looper until the value is non-null (at most 10 s). Some tests also fetch the media URLs
 * from the answers to check that they serve real files. Before a request is repeated, a LiveData
 * is set back to null so that await waits for the new answer and does not return the old one.
 */
package com.garrilix.common.network

import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.common.await
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.common.model.walk.ToolWalkUserModel
import com.garrilix.mfcdw.viewmodel.ToolFavoriteVideoViewModel
import com.garrilix.mfcdw.viewmodel.ToolMainMusicViewModel
import com.garrilix.mfcdw.viewmodel.ToolMusicSelectedViewModel
import com.garrilix.mfcdw.viewmodel.ToolSearchSoundResultViewModel
import com.garrilix.mfcdw.viewmodel.ToolSearchVideoResultViewModel
import com.garrilix.mfcdw.viewmodel.VideoTypeViewModel
import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StubServer
import unnamed.ResultCallback
import unnamed.SuccessCallback
import unnamed.SuccessFailCallback
import java.net.URL
import com.garrilix.common.model.callshow.ToolMainMusicModel as CityMusic
import com.garrilix.common.model.walk.ToolMainMusicModel as GridMusic

@RunWith(RobolectricTestRunner::class)
class ApiRepositoryTest {
    private lateinit var server: HttpServer
    /**
     * JUnit makes a new instance for each test, so each test gets its own repository built over a
     * fresh BaseViewModel.
     */
    private val api = ApiRepository.getInstance(BaseViewModel())

    @Before
    fun startServer() {
        server = StubServer.start(0)
        System.setProperty("garrilix.api", StubServer.baseUrl(server))
    }

    @After
    fun stopServer() {
        server.stop(0)
        System.clearProperty("garrilix.api")
    }

    private fun text(url: String) = String(URL(url).readBytes(), Charsets.UTF_8)

    private fun isPng(url: String) = String(URL(url).readBytes(), Charsets.ISO_8859_1).startsWith("\u0089PNG")

    @Test
    fun musicHomeGivesBannersAndRankTabs() {
        var home: CityMusic.Result? = null
        api.fetchCityMainMusic(ResultCallback { home = it })
        val result = await { home }
        assertEquals(listOf("热力", "搞笑", "国风"), result.lunbo.map { it.text })
        assertEquals(listOf("113903", "113904", "113905", "113906"), result.jingXuanList.map { it.targetid })
        assertTrue(isPng(result.lunbo[0].img))
    }

    @Test
    fun rankListIsOrderedByItsRankTypeAndCutToThePageSize() {
        var hot: SoundTypeListBean.Result? = null
        var banner: SoundTypeListBean.Result? = null
        // Both requests are made before either result is awaited, so they run at the same time and
        // each callback fills its own variable.
        api.fetchSoundTypeList("113903", "1", "12", ResultCallback { hot = it })
        api.fetchSoundTypeList("b2", "0", "12", ResultCallback { banner = it })
        // The hot list is cut to the page size of 12, in the order of rank type "1". The banner
        // list b2 has only four songs, so fewer than a page come back.
        val songs = await { hot }.data.data
        assertEquals(12, songs.size)
        assertEquals(listOf("充电啦", "快乐出发", "青花瓷韵"), songs.take(3).map { it.title })
        assertEquals(listOf("s05", "s06", "s11", "s12"), await { banner }.data.data.map { it.id })
        // The song's audio URL serves a file with a RIFF header.
        assertTrue(text(songs[0].audiourl).startsWith("RIFF"))
    }

    @Test
    fun gridGroupsTheSongsByLevel() {
        val vm = ToolMainMusicViewModel()
        vm.requestMainMusic()
        val levels = await { vm.musicResult.value }.ylist.map { it.level }
        assertEquals(16, levels.size)
        // The songs are grouped by level if the number of changes between neighbours equals the
        // number of levels minus one. For example, A A B B C has 2 changes and 3 levels, while A B
        // A has 2 changes but only 2 levels.
        assertEquals(levels.distinct().size - 1, levels.zipWithNext().count { it.first != it.second })
    }

    @Test
    fun playlistsAndTheirSongs() {
        val vm = ToolMusicSelectedViewModel()
        vm.requestMusicSelected()
        val first = await { vm.selectedResult.value }.gd[0]
        assertEquals("清晨唤醒", first.name)
        var songs: SoundTypeListBean.Result? = null
        api.fetchSoundTypeList(first.targetid, "0", "12", ResultCallback { songs = it })
        // The playlist's songs are not a run of ids, so they come from the playlist itself and not
        // from a slice of the catalogue.
        assertEquals(listOf("s01", "s02", "s03", "s12", "s16"), await { songs }.data.data.map { it.id })
    }

    @Test
    fun searchedSoundIsRememberedAsFavourite() {
        val vm = ToolSearchSoundResultViewModel()
        vm.requestSearchSoundList("林夏")
        val found = await { vm.searchResult.value }
        assertEquals(listOf("晨光序曲", "雨后小巷", "清晨鸟鸣"), found.map { it.title })
        // The second search result is stored. searchResult is then cleared so that await waits for
        // the next search.
        vm.storeMusic(found[1])
        assertTrue(await { vm.storeResult.value })
        vm.searchResult.value = null
        vm.requestSearchSoundList("雨后")
        // A search that finds the stored song marks it with is_store "1".
        assertEquals("1", await { vm.searchResult.value }[0].is_store)

        vm.requestSearchSoundList("没有这首")
        // A search with no match must set searchFailed, not an empty list.
        assertTrue(await { vm.searchFailed.value })
    }

    @Test
    fun videoCategoryPagesEnd() {
        val pages = arrayOfNulls<VideoTypeListBean.Result>(3)
        // Each page's callback writes its own slot in the array. With a page size of 20, page 1
        // has three videos (23 in all), and page 2, past the end, is checked by its retcode only.
        for (page in 0..2) {
            api.getVideoTypeList("315873", "$page", "20", ResultCallback { pages[page] = it })
        }
        assertEquals(20, await { pages[0] }.data.data!!.size)
        assertEquals(listOf("v21", "v22", "v23"), await { pages[1] }.data.data!!.map { it.id })
        assertEquals("2000", await { pages[2] }.data.retcode)
    }

    @Test
    fun videoTypesAndVideoSearch() {
        val types = VideoTypeViewModel()
        // Page "0" with size "2" gives the first two types.
        types.requestVideoType("0", "2")
        assertEquals(listOf("热门", "风景"), await { types.getResult().value }.data.data.map { it.nm })
        val search = ToolSearchVideoResultViewModel()
        search.requestSearchVideoList("星")
        assertEquals(listOf("流光星河", "星空倒影", "沙漠星空"), await { search.videoResult.value }.map { it.nm })
    }

    @Test
    fun favouriteVideosAreListedUntilUnstored() {
        var page: VideoTypeListBean.Result? = null
        api.getVideoTypeList("315875", "0", "20", ResultCallback { page = it })
        val video = await { page }.data.data!![2]
        var stored = false
        api.storeVideo(Gson().toJson(video), "1", SuccessFailCallback({ stored = true }, {}))
        // takeIf turns false into null, so await keeps waiting until the success callback has run.
        await { stored.takeIf { it } }

        val vm = ToolFavoriteVideoViewModel()
        vm.requestMyFavoriteVideoList()
        assertEquals(listOf("仓鼠吃瓜" to "1"), await { vm.videoList.value }.map { it!!.nm to it.is_store })

        var unstored = false
        api.unstoreVideo(video.id, "1", SuccessFailCallback({ unstored = true }, {}))
        await { unstored.takeIf { it } }
        // videoList is cleared so that the second request's answer, and not the old list, is what
        // await returns.
        vm.videoList.value = null
        vm.requestMyFavoriteVideoList()
        assertEquals(0, await { vm.videoList.value }.size)
    }

    @Test
    fun settingsMenuLinksToItsPages() {
        var setting: ToolWalkUserModel.Result? = null
        api.getToolSetting(SuccessCallback { setting = it })
        val result = await { setting }
        // The menu items come in type order, 1 to 9. The first item links to the agreement page.
        assertEquals((1..9).toList(), result.list.map { it.type })
        assertTrue(text(result.list[0].url).contains("用户协议"))
        assertEquals(5, result.firstTap.size)
        assertTrue(isPng(result.userInfo.pic))
    }

    @Test
    fun versionCheckAnswersOnlyForAnOlderVersion() {
        // Each answer is wrapped in a one-slot array, so a callback that delivers null still
        // counts as arrived for await. Version "1" is older and gets 1.1.0; version "2" gets null.
        val answers = arrayOfNulls<Array<UpdateInfoBean?>>(2)
        api.checkNewVersion("1", SuccessCallback { answers[0] = arrayOf(it) })
        api.checkNewVersion("2", SuccessCallback { answers[1] = arrayOf(it) })
        assertEquals("1.1.0", await { answers[0] }[0]!!.versionname)
        assertNull(await { answers[1] }[0])
    }

    @Test
    fun failuresReachTheErrorPaths() {
        var refused: RequestFailModel? = null
        // The server refuses to store "{}" as type "3"; the failure must reach the fail callback
        // with code 400.
        api.storeMusic("{}", "3", SuccessFailCallback({}, { refused = it }))
        assertEquals(400, await { refused }.code)

        // With the server stopped, the request cannot connect. The result callback must get code
        // -1 on its error path, and searchSound's success callback must receive null.
        server.stop(0)
        var errorCode: Int? = null
        var searched: Array<SoundTypeListBean.Result?>? = null
        api.fetchMainMusic(object : ResultCallback<GridMusic.Result> {
            override fun onSuccess(result: GridMusic.Result?) {}
            override fun onError(code: Int, message: String?, response: GridMusic.Result?) {
                errorCode = code
            }
        })
        api.searchSound("林夏", SuccessCallback { searched = arrayOf(it) })
        assertEquals(-1, await { errorCode })
        assertNull(await { searched }[0])
    }
}
