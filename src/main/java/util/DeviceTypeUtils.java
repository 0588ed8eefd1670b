package util;

import android.content.Context;
import android.content.res.Configuration;
import android.text.format.DateFormat;

import com.elretec.Valencia.core.app.BaseApplication;

import app.util.LocaleUtils;

/**
 * Device kind and settings of the device the app runs on.
 */
public final class DeviceTypeUtils {

    private static final int TABLET_MIN_WIDTH_DP = 600;

    private DeviceTypeUtils() {
    }

    private static Configuration getConfiguration() {
        return BaseApplication.getAppContext().getResources().getConfiguration();
    }

    /**
     * True when the screen size class is large or bigger.
     */
    public static boolean isTablet() {
        int size = getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isPhone() {
        return !isTablet();
    }

    /**
     * True when the smallest screen width is at least 600 dp, where the tablet layouts apply.
     */
    public static boolean isTabletLayout() {
        return getConfiguration().smallestScreenWidthDp >= TABLET_MIN_WIDTH_DP;
    }

    public static boolean isPhoneLayout() {
        return !isTabletLayout();
    }

    /**
     * The device's 12/24 hour setting.
     */
    public static boolean is24HourFormat() {
        return DateFormat.is24HourFormat(BaseApplication.getAppContext());
    }

    /**
     * The language the app's texts are shown in, e.g. "de".
     */
    public static String getLanguage(Context context) {
        return LocaleUtils.getLocaleString(context);
    }

    public static void updateLocale(Context context, String locale) {
        LocaleUtils.setAppLocale(context, locale);
    }
}
