package com.garrilix.common.event

/** Posted when the ad shown for [position] (an EventPosition or AdScene value) has closed: the flow that waited on it goes on. */
class UserWalletWithdrawEvent(val position: Int)
