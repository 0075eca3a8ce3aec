/*
 * Stand-in for the SDK's ad manager over the ad service. It requests no real ads: obtainAd gives a native ad made
 * from adSettings, which only a test's own call sets (unset: no ad); list and interstitial ads are never found. It
 * keeps the host's ad listeners by slot key until their group is released.
 */
package unnamed;

import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.utils.LG;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AdManager {
    private static final AdManager INSTANCE = new AdManager();
    public final Map<String, IDPAdListener> adListeners = new HashMap<>();
    private final Map<String, AdSlotInfo> slots = new HashMap<>();
    /** What the native ads carry; null: the ad service has no ad. */
    public NativeAd.Settings adSettings;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public NativeAd obtainAd(AdSlotInfo slot) {
        return adSettings == null ? null : new NativeAd(adSettings);
    }

    public void register(int adType, NewsAd ad, IDPAdListener listener) {
        slots.put(ad.getSlotKey(), ad);
        if (listener != null) {
            adListeners.put(ad.getSlotKey(), listener);
        }
    }

    public void prepare(int adType, NewsAd ad, IDPAdListener listener) {
        LG.d("AdManager", "no ad to prepare for " + ad.getSlotKey());
    }

    public void load(NewsAd ad, int count) {
        LG.d("AdManager", "no ad for " + (ad == null ? null : ad.getSlotKey()));
    }

    public void release(int groupId) {
        for (Iterator<AdSlotInfo> it = slots.values().iterator(); it.hasNext(); ) {
            AdSlotInfo slot = it.next();
            if (slot.getGroupId() == groupId) {
                adListeners.remove(slot.getSlotKey());
                it.remove();
            }
        }
    }
}
