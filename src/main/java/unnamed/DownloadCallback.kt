package unnamed

/** What a download reports, on the main thread. */
interface DownloadCallback {
    fun onSuccess()
    fun onError()
    /** Percent done, when the size is known. */
    fun onProgress(p: Int) {}
}
