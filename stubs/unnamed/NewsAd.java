/*
 * Stand-in for the ad service's slot of a news feed (list or interstitial ad). The ad service stand-in requests no
 * ads, so the request settings (size, category, reward state, type) are taken and not kept.
 */
package unnamed;

import java.util.Map;

public class NewsAd extends AdSlotInfo {

    public static NewsAd create(String scene) {
        return new NewsAd();
    }

    public void setExtraParams(Map<String, Object> extraParams) {
    }

    public void setCategory(String category) {
    }

    public void setWidth(int width) {
    }

    public void setHeight(int height) {
    }

    public void setLuckState(boolean enabled, boolean visible) {
    }

    public void setAdType(int adType) {
    }
}
