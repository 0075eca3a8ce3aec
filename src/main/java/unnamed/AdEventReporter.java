package unnamed;

import com.bytedance.sdk.dp.utils.LG;

/**
 * The SDK's ad event log. It writes to the log: the SDK's analytics server is not part of this build.
 */
public final class AdEventReporter {
    private static final AdEventReporter INSTANCE = new AdEventReporter();

    public static AdEventReporter getInstance() {
        return INSTANCE;
    }

    public void reportShow(AdSlotInfo slot) {
        report("show", slot);
    }

    public void reportClick(AdSlotInfo slot) {
        report("click", slot);
    }

    public void reportPlayStart(AdSlotInfo slot) {
        report("play start", slot);
    }

    public void reportPlayPause(AdSlotInfo slot) {
        report("play pause", slot);
    }

    public void reportPlayContinue(AdSlotInfo slot) {
        report("play continue", slot);
    }

    public void reportPlayComplete(AdSlotInfo slot) {
        report("play complete", slot);
    }

    private static void report(String event, AdSlotInfo slot) {
        LG.d("AdEventReporter", event + " " + (slot == null ? null : slot.getSlotKey()));
    }
}
