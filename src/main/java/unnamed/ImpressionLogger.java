package unnamed;

import android.os.SystemClock;

import com.bytedance.sdk.dp.utils.LG;

import java.util.Map;

/**
 * The SDK's impression log of a news feed: how long each showing lasted, and each scroll stop. It writes to the log:
 * the SDK's analytics server is not part of this build.
 */
public class ImpressionLogger {
    private final String line;
    private long startTime = -1;

    public ImpressionLogger(String hostPage, String category, String scene, Map<String, Object> extra) {
        this.line = hostPage + " " + category + " " + scene + " " + extra;
    }

    public void start(String scene) {
        startTime = SystemClock.elapsedRealtime();
    }

    public void stop() {
        if (startTime >= 0) {
            LG.d("ImpressionLogger", "shown " + line + " ms=" + (SystemClock.elapsedRealtime() - startTime));
            startTime = -1;
        }
    }

    public void onScrollIdle(String scene) {
        LG.d("ImpressionLogger", "scroll idle " + line);
    }
}
