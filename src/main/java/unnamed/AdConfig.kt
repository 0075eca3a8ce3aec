package unnamed

/** The ad settings that the server's ad config gives (AdConfigModel): the header's ad unit, whether step rewards skip the reward ad. */
object AdConfig {
    var adUnitId: String = ""
}

class AdSwitchConfig {
    var isCd_reward_ad: Boolean = false

    companion object {
        val instance = AdSwitchConfig()
    }
}
