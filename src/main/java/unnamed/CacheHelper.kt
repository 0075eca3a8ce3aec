package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.garrilix.common.app.AppContext

/**
 * The app's key-value store (SharedPreferences). A missing key reads as the given default.
 */
object CacheHelper {
    private val prefs: SharedPreferences
        get() = AppContext.context.getSharedPreferences("cache", Context.MODE_PRIVATE)

    fun put(key: String, value: Any?) {
        val editor = prefs.edit()
        when (value) {
            null -> editor.remove(key)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    /** Stores a charging voice's url under its alias, which is the key that the voice is read back from. */
    fun 通过别名设置声音URL(alias: String, url: String) = put(alias, url)

    fun getString(key: String, default: String = ""): String = prefs.getString(key, null) ?: default

    fun getBoolean(key: String, default: Boolean = false): Boolean = prefs.getBoolean(key, default)

    fun getInt(key: String, default: Int = 0): Int = prefs.getInt(key, default)

    fun getLong(key: String, default: Long = 0L): Long = prefs.getLong(key, default)
}
