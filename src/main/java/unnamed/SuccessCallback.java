package unnamed;

import androidx.annotation.Nullable;

/**
 * The result of a request, or null when the request failed.
 */
public interface SuccessCallback<T> {
    void onSuccess(@Nullable T result);
}
