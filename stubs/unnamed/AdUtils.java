/*
 * Stand-in for the SDK's ad switch: the news feed's ads are off while the ad service stand-in has none to give.
 */
package unnamed;

public final class AdUtils {

    private AdUtils() {
    }

    public static boolean isAdDisabled(String category) {
        return AdManager.getInstance().adSettings == null;
    }
}
