package unnamed

/** A config section, or why it could not be had. */
interface ConfigCallback<T> {
    fun onConfig(config: T)

    fun onConfigError(msg: String?)
}
