package com.garrilix.common.network

/** A screen that can load its data again (from its retry view, or after it comes back). */
interface RetryCallback {
    fun retry()
}
