package com.garrilix.common.bean.walk

/** EventBus events of the step page. */
class BaiYuanTKEvent(val data: BaiYuanListBean)

class GoldUpdateEvent

class GetTaskListEvent

/** The guide taps header entry [position] (1 step reward, 2 gold withdrawal, 3 red-packet slot, 4 cash withdrawal). */
class GuideTouchEvent(val position: Int)

/** A guide step at [position] starts or ends; [isNext] when another step follows. */
class HomeGuideEvent(val position: Int, val status: Status, val isNext: Boolean = false) {
    enum class Status { START, END }
}

/** Whether the list below the header gets rounded top corners (no recommended apps above it). */
class HomeListCornersEvent(val round: Boolean)

class MainGuideEvent(val step: Int, val reason: String)

class MoneyWithDrawEvent

/** A reward to take at [position]: a floating slot's task, or the step reward, with or without a reward ad first. */
class YunDongEvent(val taskId: String, val withAd: Boolean, val position: Int) {
    companion object {
        const val POSITION_STEP = 1
        const val POSITION_RED = 2
        const val POSITION_MONEY_RED = 3
    }
}
