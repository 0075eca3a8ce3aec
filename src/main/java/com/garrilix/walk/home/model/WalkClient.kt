package com.garrilix.walk.home.model

import android.os.Handler
import android.os.Looper
import com.garrilix.common.network.ApiRepository
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import java.io.IOException
import java.lang.reflect.Type
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

/**
 * The step module's requests, sent as ApiRepository sends its own: a form POST off the main thread, the answer parsed
 * with Gson and handed over on the main thread. The server answers with the JSON value (null: nothing), or an error
 * status with {"msg": ...}. onError gets the message and whether the server answered at all.
 */
object WalkClient {
    private val gson = Gson()
    private val io = Executors.newCachedThreadPool()
    private val main = Handler(Looper.getMainLooper())
    private val codes = AtomicInteger()

    /** A request code of its own, for a model's answers. */
    fun nextCode() = codes.incrementAndGet()

    fun <T> post(
        path: String, params: Map<String, String?>, type: Type, onData: (T?) -> Unit, onError: (String, Boolean) -> Unit,
    ) {
        val form = params.filterValues { it != null }.mapValues { it.value!! }
        io.execute {
            try {
                val data: T? = gson.fromJson(ApiRepository.send(path, form, post = true), type)
                main.post { onData(data) }
            } catch (e: ApiRepository.HttpStatus) {
                val msg = message(e.message) ?: "请求失败(${e.code})"
                main.post { onError(msg, true) }
            } catch (e: IOException) {
                main.post { onError("网络连接失败", false) }
            } catch (e: JsonParseException) {
                main.post { onError("数据格式错误", true) }
            }
        }
    }

    private fun message(body: String?): String? = try {
        gson.fromJson(body, JsonObject::class.java)?.get("msg")?.asString
    } catch (e: RuntimeException) {
        null
    }
}
