package com.garrilix.walk.guide

/** The steps of the home page's guide, by the position that GuideTouchEvent and HomeGuideEvent carry. */
object GuideMainUtils {
    enum class GuideType(val position: Int) {
        LMK_RED_PACKET_GUIDE(3),
        MONEY_FORCE_WITHDRAW_GUIDE(4),
        SINGLE_TASK_VIDEO_GUIDE(5),
    }

    @JvmStatic
    fun positionOf(type: GuideType): Int = type.position
}
