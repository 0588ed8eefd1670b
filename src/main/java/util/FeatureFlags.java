package util;

/**
 * Switches of the app's optional paths.
 */
public final class FeatureFlags {

    /**
     * Whether prepaid users who are not yet Valencia users log in straight away. Off: they get
     * the offer to convert first.
     */
    private static final boolean PREPAID_DIRECT_LOGIN = false;

    private FeatureFlags() {
    }

    public static boolean isEnabled() {
        return PREPAID_DIRECT_LOGIN;
    }
}
