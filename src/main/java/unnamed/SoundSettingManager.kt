package unnamed

import com.garrilix.common.model.callshow.SoundTypeListBean

/** Applies charging voices that the user picked. */
object SoundSettingManager {
    /**
     * [flags] tells which voices were set (0x1 connect, 0x10 disconnect, 0x100 full): setting any turns the charging
     * voice on, so that it plays.
     */
    fun 应用声音提示数据(sound: SoundTypeListBean.Result.Data.Data_2, flags: Int) {
        if (flags != 0) CacheHelper.put("IS_OPEN_CHARGING_VOICE", true)
    }
}
