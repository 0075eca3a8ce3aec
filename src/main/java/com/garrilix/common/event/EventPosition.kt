package com.garrilix.common.event

/** Where an event or an ad comes from, for the screens that listen to it. */
object EventPosition {
    const val USER_WALLET = 101
    const val USER_WALLET_WITHDRAW = 102
}
