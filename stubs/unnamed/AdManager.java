/*
 * Stand-in for the SDK's ad manager over the ad service. It requests no real ads: obtainAd gives a native ad made
 * from adSettings when a test's own call sets them, else the draw feed's plain ad that loadDraw got from the stand-in
 * server (GET /ad/draw; none yet: no ad); list and interstitial ads are never found. It keeps the host's ad listeners
 * by slot key until their group is released.
 */
package unnamed;

import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.utils.LG;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AdManager {
    private static final AdManager INSTANCE = new AdManager();
    public final Map<String, IDPAdListener> adListeners = new HashMap<>();
    private final Map<String, AdSlotInfo> slots = new HashMap<>();
    /** What the native ads carry; null: the ad service has no ad. */
    public NativeAd.Settings adSettings;
    /** The draw feed's ad as the stand-in server last gave it; null: none yet. */
    private NativeAd.Settings drawAd;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public NativeAd obtainAd(AdSlotInfo slot) {
        NativeAd.Settings settings = adSettings != null ? adSettings : drawAd;
        return settings == null ? null : new NativeAd(settings);
    }

    /** Asks the stand-in server for the draw feed's ad (a request as NewsApi makes it), then runs done on the main thread. */
    public void loadDraw(Runnable done) {
        NewsApi.call("/ad/draw", null, json -> {
            JSONObject ad = json.getJSONObject("data");
            return new NativeAd.Settings(ad.getString("title"), ad.getString("description"), ad.getString("icon"),
                    ad.getString("button_text"), ad.getString("video"), ad.getLong("duration"));
        }, new ResultCallback<ApiResponse<NativeAd.Settings>>() {
            @Override
            public void onSuccess(ApiResponse<NativeAd.Settings> response) {
                drawAd = response.data;
                done.run();
            }

            @Override
            public void onError(int code, String message, ApiResponse<NativeAd.Settings> response) {
                LG.d("AdManager", "no draw ad: " + message);
                done.run();
            }
        });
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
