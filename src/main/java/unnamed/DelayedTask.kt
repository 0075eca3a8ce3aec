package unnamed

/** Work that HandlerHelper runs on the main thread after a delay. */
abstract class DelayedTask : Runnable
