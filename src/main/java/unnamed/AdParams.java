package unnamed;

import android.app.Activity;

/** One ad to show for an activity: the ad unit (adId) and the position that the ad's outcome is reported for. */
public class AdParams {
    private final int adId;
    private int position;
    private AdCallback listener;

    public AdParams(Activity activity, int adId) {
        this.adId = adId;
    }

    /** The position (an EventPosition or AdScene value) with the scene's name and an extra for the ad's report. */
    public void setPosition(int position, String scene, String extra) {
        this.position = position;
        LogHelper.log("AdParams", "ad " + adId + " at " + position + " " + scene + " " + extra);
    }

    /** A further callback for the ad's outcome, or null. */
    public void setListener(AdCallback listener) {
        this.listener = listener;
    }

    public AdCallback getListener() {
        return listener;
    }

    public int getAdId() {
        return adId;
    }

    public int getPosition() {
        return position;
    }
}
