package unnamed;

/**
 * The SDK's draw-feed ad settings: ads play in the SDK's own player; when an ad ends, the end card ("over layout")
 * shows with a 3 s countdown in over mode 0 (completed, no automatic step); the avatar counts as part of the ad.
 */
public final class SdkSettings {
    private static final SdkSettings INSTANCE = new SdkSettings();

    public static SdkSettings getInstance() {
        return INSTANCE;
    }

    public boolean isUseSdkPlayer() {
        return true;
    }

    public boolean isAdOverLayoutEnabled() {
        return true;
    }

    public int getAdOverMode() {
        return 0;
    }

    public int getAdOverCountdown() {
        return 3;
    }

    public boolean isAvatarClickable() {
        return true;
    }
}
