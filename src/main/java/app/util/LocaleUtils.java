package app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Switches the language the app's resources are read in.
 */
public final class LocaleUtils {

    private LocaleUtils() {
    }

    /**
     * Makes the locale ("de", "en", or with a country such as "de_DE") the default one and the one
     * of the context's and the application's resources.
     */
    public static void setAppLocale(Context context, String localeCode) {
        String[] parts = localeCode.split("[_-]");
        Locale locale = parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
        Locale.setDefault(locale);
        updateResources(context.getResources(), locale);
        Context application = context.getApplicationContext();
        if (application != null && application.getResources() != context.getResources()) {
            updateResources(application.getResources(), locale);
        }
    }

    private static void updateResources(Resources resources, Locale locale) {
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * The default locale as text, e.g. "de_DE" or "en".
     */
    public static String getCurrentLocale() {
        return Locale.getDefault().toString();
    }

    /**
     * The language of the context's resources, e.g. "de".
     */
    public static String getLocaleString(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }
}
