package unnamed;

import androidx.annotation.Nullable;

/**
 * The result of a request. Kotlin callers pass a lambda for onSuccess; Java callers may also override onError.
 */
public interface ResultCallback<T> {
    void onSuccess(@Nullable T result);

    default void onError(int code, @Nullable String message, @Nullable T response) {
    }
}
