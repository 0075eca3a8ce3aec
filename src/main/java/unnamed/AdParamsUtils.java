package unnamed;

import java.util.Map;

/**
 * Fills the map that the SDK hands to the host's ad listener: the ad's code id and title, the video's total duration
 * and the position reached (ms).
 */
public final class AdParamsUtils {

    private AdParamsUtils() {
    }

    public static void fillAdParams(Map<String, Object> params, AdSlotInfo slot, NativeAd ad, Object extra) {
        params.put("ad_id", slot.getCodeId());
        params.put("ad_title", ad.getTitle());
    }

    public static void putDuration(long duration, Map<String, Object> params) {
        params.put("total_duration", duration);
    }

    public static void putPosition(long position, Map<String, Object> params) {
        params.put("current_duration", position);
    }
}
