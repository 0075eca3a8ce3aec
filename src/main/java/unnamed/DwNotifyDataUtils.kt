package unnamed

import android.content.Context
import com.garrilix.common.bean.walk.ToolDwNotifyBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** The drink reminders, kept in the key-value store in time order; no two share a time. */
class DwNotifyDataUtils(context: Context) {
    private val gson = Gson()

    fun getBeans(): MutableList<ToolDwNotifyBean> =
        gson.fromJson(CacheHelper.getString(KEY, "[]"), object : TypeToken<MutableList<ToolDwNotifyBean>>() {}.type)

    /** Adds a reminder; false when one at that time exists. */
    fun addBean(bean: ToolDwNotifyBean): Boolean {
        val beans = getBeans()
        if (beans.any { it.dwNotifyTime == bean.dwNotifyTime }) return false
        save(beans + bean)
        return true
    }

    /** Moves [bean] to [time]; false when another reminder has that time. */
    fun updateBean(bean: ToolDwNotifyBean?, time: String): Boolean {
        val beans = getBeans()
        if (bean == null || beans.any { it.dwNotifyTime == time }) return false
        save(beans.map { if (it.dwNotifyTime == bean.dwNotifyTime) ToolDwNotifyBean(time, it.dwNotifySwitch) else it })
        return true
    }

    /** Stores [bean]'s switch. */
    fun saveBean(bean: ToolDwNotifyBean?) {
        bean ?: return
        save(getBeans().map { if (it.dwNotifyTime == bean.dwNotifyTime) bean else it })
    }

    private fun save(beans: List<ToolDwNotifyBean>) = CacheHelper.put(KEY, gson.toJson(beans.sortedBy { it.dwNotifyTime }))

    private companion object {
        const val KEY = "DW_NOTIFY_BEANS"
    }
}
