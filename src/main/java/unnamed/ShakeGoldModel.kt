package unnamed

import com.garrilix.walk.home.model.GoldModel

/** The shake gold of the charging state, [type] "1" online or "2" offline: how much there is, and taking it (once a day). */
class ShakeGoldModel(cb: GoldCallback) : GoldModel(cb) {
    fun query(type: String) = send("/walk/shake/query", "uid" to UserManager.getInstance().userId, "type" to type)

    fun request(type: String) = send("/walk/shake", "uid" to UserManager.getInstance().userId, "type" to type)
}
