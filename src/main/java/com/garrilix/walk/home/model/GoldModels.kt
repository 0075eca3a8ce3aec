package com.garrilix.walk.home.model

import com.garrilix.common.bean.GoldBean
import unnamed.GoldCallback

/** A model whose answer is gold: the bean and its text go to onGold, a refusal to onGoldError. */
abstract class GoldModel(private val cb: GoldCallback) {
    protected fun send(path: String, vararg params: Pair<String, String>) = WalkClient.post<GoldBean>(path, mapOf(*params),
        GoldBean::class.java, { cb.onGold(it, it?.msg) }, { msg, _ -> cb.onGoldError(msg) })
}

/** The gold of a task that was started; once. */
class TaskGoldModel(cb: GoldCallback) : GoldModel(cb) {
    fun claim(uid: String, taskId: String) = send("/walk/task/gold", "uid" to uid, "task_id" to taskId)
}

/** The user's gold total (gold 0). */
class GoldCoinModel(cb: GoldCallback) : GoldModel(cb) {
    fun load() = send("/walk/coin", "uid" to currentUid)
}

/** A treasure box's gold; once a box. */
class BoxGoldModel(cb: GoldCallback) : GoldModel(cb) {
    fun claim(taskId: String) = send("/walk/box", "uid" to currentUid, "task_id" to taskId)
}

/** Gold for an ad that was shown, by its eCPM. */
class EcpmGoldModel(cb: GoldCallback) : GoldModel(cb) {
    fun report(ecpm: String) = send("/walk/ecpm", "uid" to currentUid, "ecpm" to ecpm)
}

/** The gold of a device id; once a device. */
class DidGoldModel(cb: GoldCallback) : GoldModel(cb) {
    fun claim(uid: String, did: String) = send("/walk/did", "uid" to uid, "did" to did)
}
