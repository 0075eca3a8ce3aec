package unnamed

/** A request failed: [onHomeError] when the home page could not reach the server, [onError] otherwise. */
interface ErrorCallback {
    fun onError(errMsg: String)

    fun onHomeError(errMsg: String)
}
