package unnamed

import com.garrilix.common.model.callshow.SoundTypeListBean.Result.Data.Data_2
import com.garrilix.mvvm.room.database.DownloadEntity
import com.garrilix.mvvm.room.manager.DatabaseManager
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The local records of sounds, kept in DownloadDatabase: what was downloaded (type 1) and what was played (type 2),
 * newest first, each sound once per type.
 */
object MusicRecordRepository {
    private const val DOWNLOAD = 1
    private const val PLAY = 2
    private val gson = Gson()

    private val dao get() = DatabaseManager.getDownloadDatabase().getMusicDao()

    /** Whether [item] has a record of [type] (1 = it was downloaded). */
    suspend fun hasRecord(item: Data_2, type: Int): Boolean = withContext(Dispatchers.IO) {
        dao.count(item.id, type) > 0
    }

    suspend fun addDownloadRecord(item: Data_2) = add(item, DOWNLOAD)

    suspend fun addPlayRecord(item: Data_2) = add(item, PLAY)

    /** The sounds played, the latest first. */
    suspend fun getHistory(): List<Data_2> = list(PLAY)

    /** The sounds downloaded, the latest first. */
    suspend fun getDownload(): List<Data_2> = list(DOWNLOAD)

    private suspend fun add(item: Data_2, type: Int) = withContext(Dispatchers.IO) {
        dao.insert(DownloadEntity(item.id, type, gson.toJson(item)))
    }

    private suspend fun list(type: Int): List<Data_2> = withContext(Dispatchers.IO) {
        dao.listByType(type).map { gson.fromJson(it.json, Data_2::class.java) }
    }
}
