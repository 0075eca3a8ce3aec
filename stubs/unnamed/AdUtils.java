/*
 * Stand-in for the SDK's ad switch: ads are off while the ad service stand-in has nothing to give.
 */
package unnamed;

public final class AdUtils {

    private AdUtils() {
    }

    public static boolean isAdDisabled(String category) {
        return AdManager.getInstance().adSettings == null;
    }
}
