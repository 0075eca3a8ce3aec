package unnamed

/** A callback with one value, such as the choice made in a dialog. */
typealias PlaybackStateCallback<P, R> = (P) -> R

/** A callback with no value, such as a dialog's confirm. */
typealias VoidAction<R> = () -> R
