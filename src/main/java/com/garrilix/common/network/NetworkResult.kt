package com.garrilix.common.network

enum class Status { SUCCESS, EMPTY, ERROR }

/** A request's outcome as a screen shows it: the data on SUCCESS, nothing to show on EMPTY, a failure on ERROR. */
class NetworkResult<T>(val status: Status, val data: T?) {
    companion object {
        @JvmStatic
        fun <T> success(data: T) = NetworkResult(Status.SUCCESS, data)

        /** SUCCESS, EMPTY when [isEmpty] says so, or ERROR for a failed request (null). */
        fun <T> of(data: T?, isEmpty: (T) -> Boolean): NetworkResult<T> = when {
            data == null -> NetworkResult(Status.ERROR, null)
            isEmpty(data) -> NetworkResult(Status.EMPTY, data)
            else -> success(data)
        }
    }
}
