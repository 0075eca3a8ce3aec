package unnamed;

/**
 * The SDK's news-feed settings: the plain recommend mode, no stick view, the host's news filter on, and the colours
 * of the refresh toasts (#RRGGBB).
 */
public final class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    /** 1 is the personal-recommendation mode. */
    public int getRecommendMode() {
        return 0;
    }

    public boolean isStickViewEnabled() {
        return false;
    }

    public boolean isNewsFilterEnabled() {
        return true;
    }

    public String getToastTextColor() {
        return "#FFFFFF";
    }

    public String getToastBgColor() {
        return "#2A90D7";
    }

    public String getErrorToastTextColor() {
        return "#FFFFFF";
    }

    public String getErrorToastBgColor() {
        return "#E5533D";
    }
}
