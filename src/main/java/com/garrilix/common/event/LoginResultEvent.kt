package com.garrilix.common.event

/** The one-tap sign-in's outcome, with the reason when it failed. */
class LoginResultEvent(val result: Boolean) {
    var message: String = ""
}
