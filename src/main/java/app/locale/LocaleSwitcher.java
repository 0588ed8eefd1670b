package app.locale;

import com.elretec.Valencia.core.app.BaseApplication;

import app.language.LanguageResponse;

import loader.BaseLoader;

import rx.Observable;

import app.util.LocaleUtils;
import util.PreferenceHelper;
import util.StringUtils;

/**
 * Only "de" or "en" is ever applied, and the result is stored in preferences afterwards.
 */
public class LocaleSwitcher extends BaseLoader {
    public Observable<LanguageResponse> fetchLocaleData(String locale) {
        return new LanguageResponse(locale).fetch();
    }

    /**
     * Changes the locale and stores it into device preference.
     */
    public void setLocale(String userLocale) {
        // Null or empty input falls back to the device locale; this branch does not lowercase it
        // before matching.
        if (StringUtils.isNullOrEmpty(userLocale)) {
            // current user locale
            String currentLocale = LocaleUtils.getCurrentLocale();
            // "de" is chosen only when the value contains "de" but not "en": "de_CH" gives de,
            // "en_DE" gives en, "fr" gives en.
            if (!currentLocale.contains("en") && currentLocale.contains("de")) {
                // switch to deutsch
                LocaleUtils.setAppLocale(BaseApplication.getInstance(), "de");
            } else {
                // translate locale to app locale and switch to it
                LocaleUtils.setAppLocale(BaseApplication.getInstance(), "en");
            }
        } else {
            // translate locale to app locale and switch to it
            if (!userLocale.toLowerCase().contains("en") && userLocale.toLowerCase().contains("de")) {
                // switch to deutsch
                LocaleUtils.setAppLocale(BaseApplication.getInstance(), "de");
            } else {
                // translate locale to app locale and switch to it
                LocaleUtils.setAppLocale(BaseApplication.getInstance(), "en");
            }
        }

        // store locale into preference
        PreferenceHelper.putString("currentApplicationLocale", LocaleUtils.getLocaleString(BaseApplication.getInstance()));
    }

    public void applyDefaultLocale() {
        String currentLocale = LocaleUtils.getCurrentLocale();

        // Only exact "de" or "en" pass through; anything else, such as "de_AT", is forced to "en".
        if (currentLocale.equals("de") || currentLocale.equals("en")) {
            setLocale(currentLocale);
        } else {
            setLocale("en");
        }
    }
}
