package unnamed;

/**
 * An answer of the SDK's server: its code (0 is success), message and data.
 */
public class ApiResponse<T> {
    public final int code;
    public final String message;
    public final T data;

    public ApiResponse(int code, String message, T data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }
}
