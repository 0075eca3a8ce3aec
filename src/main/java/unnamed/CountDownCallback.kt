package unnamed

/** The time left of a countdown that a request gave. */
interface CountDownCallback<T> {
    fun onCountDown(time: T, requestCode: Int)
}
