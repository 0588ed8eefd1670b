/*
 * Handles the result of a language fetch started by LanguagePresenter. Both paths log a timed
 * analytics event for the language and return the view to its content state.
 */
package app.settings2;

import analytics.Analytics;
import analytics.MapUtils;
import presenter.BasePresenter;
import app.language.LanguageResponse;
import app.response.ApiException;
import app.ui.view.LanguageView;

class ChangeLanguageCallback extends BasePresenter<LanguageView>.RequestCallback<LanguageResponse> {
    final String language;
    final LanguagePresenter languagePresenter;

    ChangeLanguageCallback(LanguagePresenter languagePresenter, String language) {
        // Binds this inner callback to the presenter as its enclosing instance, which the
        // inner-class form of RequestCallback requires.
        languagePresenter.super();
        this.languagePresenter = languagePresenter;
        this.language = language;
    }

    @Override
    protected BasePresenter.ErrorResult onError(ApiException apiException) {
        this.languagePresenter.getView().showContent();
        Analytics.trackTimedEvent(MapUtils.fillPlaceholders("settings:changelanguage:0:error", this.language));
        return null;
    }

    @Override
    public void onSuccess(LanguageResponse response, boolean isDataFromRemoteSource) {
        Analytics.trackTimedEvent(MapUtils.fillPlaceholders("settings:changelanguage:0:finish", this.language));
        // Only a successful fetch saves the locale; after an error the previously saved locale
        // stays in place.
        this.languagePresenter.languageStore.setLocale(this.language);
        this.languagePresenter.applyLanguage(this.language);
        this.languagePresenter.getView().showContent();
    }
}
