/*
 * Runs the language settings screen. When the view attaches, it marks the saved language; a change
 * request first asks for confirmation in a dialog. Confirming shows a loading state, logs a start
 * event and subscribes to the locale fetch with a ChangeLanguageCallback, which saves the locale
 * and calls applyLanguage on success.
 */
package app.settings2;

import android.app.Dialog;

import analytics.Analytics;
import analytics.MapUtils;
import util.DialogHelper;
import util.PreferenceHelper;
import util.StringUtils;
import app.locale.LocaleSwitcher;

import com.elretec.Valencia.core.custom.ValenciaDialog;

import de.vodafone.callyaflex.R;

public class LanguagePresenter extends BaseLanguagePresenter {
    /**
     * Package-visible so ChangeLanguageCallback can save the chosen locale through it.
     */
    final LocaleSwitcher languageStore = new LocaleSwitcher();
    private String pendingLanguage = null;

    private void applySavedLanguage() {
        String locale = PreferenceHelper.getString("currentApplicationLocale");
        // Only an exact "en" or "de" marks a choice; a missing or other saved value leaves the
        // view unmarked, unlike the substring test in applyLanguage.
        if (locale != null) {
            if (locale.equals("en")) {
                getView().markEnglish();
            } else if (locale.equals("de")) {
                getView().markGerman();
            }
        }
    }

    private void startLanguageChange(String language) {
        getView().showLoading();
        // Stored so the start event below can be filled with the requested language.
        pendingLanguage = language;
        Analytics.trackTimedEvent(MapUtils.fillPlaceholders(
            "settings:changelanguage:0:start", pendingLanguage));
        subscribe(languageStore.fetchLocaleData(language), new ChangeLanguageCallback(this, language));
    }

    /**
     * Matching is a case-insensitive substring test, and "en" wins when both occur. showTexts
     * runs whatever the input.
     */
    final void applyLanguage(String str) {
        if (str.toLowerCase().contains("en")) {
            getView().markEnglish();
        } else if (str.toLowerCase().contains("de")) {
            getView().markGerman();
        }
        getView().showTexts();
    }

    @Override
    public void changeLanguage(String language) {
        DialogHelper.createDialog(getContext(),
            StringUtils.getString(R.string.settings_change_language_confirm_alert_title),
            StringUtils.getString(R.string.settings_change_language_dialog_msg),
            0,
            StringUtils.getString(R.string.settings_change_language_confirm_alert_confirm_button_text),
            new ValenciaDialog.ButtonCallback() {
                @Override
                public void onClick(Dialog dialog) {
                    startLanguageChange(language);
                }
            },
            StringUtils.getString(R.string.settings_change_language_confirm_alert_cancel_button_text),
            new ValenciaDialog.ButtonCallback() {
                // Cancelling starts no request and leaves the current language unchanged.
                @Override
                public void onClick(Dialog dialog) {}
            },
            null).show();
    }

    @Override
    public void onViewAttached() {
        applySavedLanguage();
    }
}
