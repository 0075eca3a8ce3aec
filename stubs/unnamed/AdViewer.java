/*
 * Stand-in for the ad service's interstitial viewer. The stand-in serves no interstitials, so there is none to show.
 */
package unnamed;

import android.app.Activity;

public interface AdViewer {
    void show(Activity activity);
}
