package com.garrilix.walk.home.model

import android.os.Handler
import android.os.Looper
import com.garrilix.common.network.ApiConfig
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import java.io.IOException
import java.lang.reflect.Type
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

/**
 * The step module's backend client, in the manner of ApiRepository: a form POST to ApiConfig.baseUrl + path off the
 * main thread, the answer parsed with Gson and handed over on the main thread. The server answers HTTP 200 with the
 * JSON value (null: nothing), or an error status with {"msg": ...}. onError gets the message and whether the server
 * answered at all.
 */
object WalkClient {
    private const val TIMEOUT_MS = 10_000
    private val gson = Gson()
    private val io = Executors.newCachedThreadPool()
    private val main = Handler(Looper.getMainLooper())
    private val codes = AtomicInteger()

    /** A request code of its own, for a model's answers. */
    fun nextCode() = codes.incrementAndGet()

    fun <T> post(
        path: String, params: Map<String, String?>, type: Type, onData: (T?) -> Unit, onError: (String, Boolean) -> Unit,
    ) {
        io.execute {
            try {
                val (code, body) = send(path, params)
                if (code != HttpURLConnection.HTTP_OK) {
                    val msg = message(body) ?: "请求失败($code)"
                    main.post { onError(msg, true) }
                } else {
                    val data: T? = gson.fromJson(body, type)
                    main.post { onData(data) }
                }
            } catch (e: IOException) {
                main.post { onError("网络连接失败", false) }
            } catch (e: JsonParseException) {
                main.post { onError("数据格式错误", true) }
            }
        }
    }

    private fun message(body: String): String? = try {
        gson.fromJson(body, JsonObject::class.java)?.get("msg")?.asString
    } catch (e: RuntimeException) {
        null
    }

    private fun send(path: String, params: Map<String, String?>): Pair<Int, String> {
        val form = params.entries.filter { it.value != null }
            .joinToString("&") { "${it.key}=${URLEncoder.encode(it.value, "UTF-8")}" }
        val connection = URL(ApiConfig.baseUrl + path).openConnection() as HttpURLConnection
        connection.connectTimeout = TIMEOUT_MS
        connection.readTimeout = TIMEOUT_MS
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            connection.outputStream.use { it.write(form.toByteArray()) }
            val code = connection.responseCode
            val body = (if (code < 400) connection.inputStream else connection.errorStream)
                ?.use { String(it.readBytes(), Charsets.UTF_8) }.orEmpty()
            return code to body
        } finally {
            connection.disconnect()
        }
    }
}
