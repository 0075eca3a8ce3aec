package unnamed;

import com.bytedance.sdk.dp.utils.LG;

import java.util.Map;

/**
 * The SDK's log of the time a reader stays on a news feed; a visit is logged only while needReport is set. It writes
 * to the log: the SDK's analytics server is not part of this build.
 */
public final class NewsStayLogger {

    private NewsStayLogger() {
    }

    public static void logStay(String category, String scene, long stayMs, Map<String, Object> extra,
                               boolean needReport, boolean hasBanner, long bannerGroupId) {
        if (needReport) {
            LG.d("NewsStayLogger", "stay " + category + " scene=" + scene + " ms=" + stayMs + " banner=" + hasBanner
                    + " bannerGroup=" + bannerGroupId + " " + extra);
        }
    }
}
