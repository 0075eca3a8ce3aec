package com.garrilix.common.network

import androidx.lifecycle.viewModelScope
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.common.model.callshow.StoreVideoBean
import com.garrilix.common.model.callshow.ToolMusicSelectedModel
import com.garrilix.common.model.callshow.VideoTypeBean
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.common.model.walk.ToolWalkUserModel
import com.google.gson.Gson
import com.google.gson.JsonParseException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultCallback
import unnamed.SuccessCallback
import unnamed.SuccessFailCallback
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import com.garrilix.common.model.callshow.ToolMainMusicModel as CityMainMusic
import com.garrilix.common.model.walk.ToolMainMusicModel as MainMusic

/**
 * The tools module's backend client. Each request runs off the main thread in the view model's scope (so it is
 * dropped when the view model is cleared) and its answer, parsed with Gson, reaches the callback on the main thread.
 * A failure (no answer, an HTTP error, an answer that is not the expected JSON) goes to the callback's error path:
 * `ResultCallback.onError`, `SuccessFailCallback.fail`, or null for a `SuccessCallback`.
 */
class ApiRepository private constructor(private val vm: BaseViewModel) {

    fun fetchCityMainMusic(callback: ResultCallback<CityMainMusic.Result>) =
        request("/music/home", emptyMap(), callback)

    fun fetchMainMusic(callback: ResultCallback<MainMusic.Result>) =
        request("/music/grid", emptyMap(), callback)

    /** The sounds of a banner, rank or playlist [id], ordered by rank type [px] ("0" keeps the list's order). */
    fun fetchSoundTypeList(id: String, px: String, ps: String, callback: ResultCallback<SoundTypeListBean.Result>) =
        request("/music/sounds", mapOf("id" to id, "px" to px, "ps" to ps), callback)

    fun getSelectedMusic(callback: SuccessCallback<ToolMusicSelectedModel.Result>) =
        request("/music/playlists", emptyMap(), callback)

    fun searchSound(word: String, callback: SuccessCallback<SoundTypeListBean.Result>) =
        request("/music/search", mapOf("word" to word), callback)

    /** Adds the item [json] to the favourites of [type] ("3" sounds, "1" videos). */
    fun storeMusic(json: String, type: String, callback: SuccessFailCallback<StoreVideoBean>) =
        request("/store/add", mapOf("json" to json, "type" to type), callback, post = true)

    fun saveMusic(json: String, type: String, callback: SuccessFailCallback<StoreVideoBean>) =
        storeMusic(json, type, callback)

    fun storeVideo(json: String, type: String, callback: SuccessFailCallback<StoreVideoBean>) =
        storeMusic(json, type, callback)

    /** Takes the item [id] off the favourites of [type]. */
    fun cancelStoreMusic(id: String, type: String, callback: SuccessFailCallback<StoreVideoBean>) =
        request("/store/cancel", mapOf("id" to id, "type" to type), callback, post = true)

    fun cancelSaveMusic(id: String, type: String, callback: SuccessFailCallback<StoreVideoBean>) =
        cancelStoreMusic(id, type, callback)

    fun unstoreVideo(id: String, type: String, callback: SuccessFailCallback<StoreVideoBean>) =
        cancelStoreMusic(id, type, callback)

    fun fetchMyFavoriteVideoList(callback: ResultCallback<VideoTypeListBean.Result>) =
        request("/store/list", mapOf("type" to "1"), callback)

    fun fetchMyFavoriteSoundList(callback: ResultCallback<SoundTypeListBean.Result>) =
        request("/store/list", mapOf("type" to "3"), callback)

    /** Page [px] of the video categories, [ps] a page. */
    fun getVideoType(px: String, ps: String, callback: ResultCallback<VideoTypeBean.Result>) =
        request("/video/types", mapOf("px" to px, "ps" to ps), callback)

    /** Page [page] (from 0) of category [id]'s videos, [ps] a page; past the last page the retcode is "2000". */
    fun getVideoTypeList(id: String, page: String, ps: String, callback: SuccessFailCallback<VideoTypeListBean.Result>) =
        request("/video/list", mapOf("id" to id, "page" to page, "ps" to ps), callback)

    fun getVideoTypeList(id: String, page: String, ps: String, callback: ResultCallback<VideoTypeListBean.Result>) =
        request("/video/list", mapOf("id" to id, "page" to page, "ps" to ps), callback)

    fun searchVideo(word: String, callback: SuccessCallback<VideoTypeListBean.Result>) =
        request("/video/search", mapOf("word" to word), callback)

    fun getToolSetting(callback: SuccessCallback<ToolWalkUserModel.Result>) =
        request("/user/setting", emptyMap(), callback)

    /** The newer version's info, or null when [version] is the latest. */
    fun checkNewVersion(version: String, callback: SuccessCallback<UpdateInfoBean>) =
        request("/user/version", mapOf("version" to version), callback)

    private inline fun <reified T> request(path: String, params: Map<String, String>, callback: ResultCallback<T>) =
        call(path, params, false, T::class.java) { result, fail ->
            if (fail == null) callback.onSuccess(result) else callback.onError(fail.code, fail.msg, null)
        }

    private inline fun <reified T> request(path: String, params: Map<String, String>, callback: SuccessCallback<T>) =
        call(path, params, false, T::class.java) { result, _ -> callback.onSuccess(result) }

    private inline fun <reified T> request(
        path: String, params: Map<String, String>, callback: SuccessFailCallback<T>, post: Boolean = false,
    ) = call(path, params, post, T::class.java) { result, fail ->
        if (fail == null) callback.success(result) else callback.fail(fail)
    }

    internal fun <T> call(
        path: String, params: Map<String, String>, post: Boolean, type: Class<T>,
        deliver: (T?, RequestFailModel?) -> Unit,
    ) {
        vm.viewModelScope.launch {
            val (result, fail) = withContext(Dispatchers.IO) {
                try {
                    gson.fromJson(send(path, params, post), type) to null
                } catch (e: IOException) {
                    null to RequestFailModel((e as? HttpStatus)?.code ?: -1, e.message)
                } catch (e: JsonParseException) {
                    null to RequestFailModel(-1, e.message)
                }
            }
            deliver(result, fail)
        }
    }

    internal class HttpStatus(val code: Int, message: String) : IOException(message)

    companion object {
        private const val TIMEOUT_MS = 10_000
        private val gson = Gson()

        @JvmStatic
        fun getInstance(vm: BaseViewModel) = ApiRepository(vm)

        @JvmStatic
        fun get(vm: BaseViewModel) = getInstance(vm)

        /** A request to the backend: its body, or HttpStatus with the error body for an answer that is not 200. */
        internal fun send(path: String, params: Map<String, String>, post: Boolean): String {
            val query = params.entries.joinToString("&") { "${it.key}=${URLEncoder.encode(it.value, "UTF-8")}" }
            val url = ApiConfig.baseUrl + path + if (post || query.isEmpty()) "" else "?$query"
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.connectTimeout = TIMEOUT_MS
            connection.readTimeout = TIMEOUT_MS
            try {
                if (post) {
                    connection.requestMethod = "POST"
                    connection.doOutput = true
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                    connection.outputStream.use { it.write(query.toByteArray()) }
                }
                val code = connection.responseCode
                val body = (if (code < 400) connection.inputStream else connection.errorStream)
                    ?.use { String(it.readBytes(), Charsets.UTF_8) }.orEmpty()
                if (code != HttpURLConnection.HTTP_OK) throw HttpStatus(code, body)
                return body
            } finally {
                connection.disconnect()
            }
        }
    }
}
