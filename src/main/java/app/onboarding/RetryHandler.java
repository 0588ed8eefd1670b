/*
 * Handles a 404 from the start-onboarding request by clearing the session and opening the home
 * screen with the presenter's context; the exception itself is ignored.
 */
package app.onboarding;

import core.SessionManager;

import app.response.ApiException;

import presenter.BasePresenter.ErrorResult;

import util.NavigationHelper;

class RetryHandler implements ErrorResult {

    final StartOnboardingCallback callback;

    RetryHandler(StartOnboardingCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handle(ApiException reason) {
        SessionManager.clearSession();
        NavigationHelper.openHomeScreen(callback.presenter.getContext());
    }
}
