/*
 * Ignores every error of the first-install settings request. The flags stay unset, so the next
 * recordLaunch call sends the request again.
 */
package addonslist;

import app.response.ApiException;

import presenter.BasePresenter;

class FirstInstallErrorHandler implements BasePresenter.ErrorResult {
    final FirstInstallCallback callback;

    FirstInstallErrorHandler(FirstInstallCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handle(ApiException ex) {
    }
}
