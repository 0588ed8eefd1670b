/*
 * Drops every error of the daily settings request. launchDate is not updated, so the next
 * recordLaunch call tries again.
 */
package addonslist;

import app.response.ApiException;

import presenter.BasePresenter;

class FirstLaunchErrorHandler implements BasePresenter.ErrorResult {
    final FirstLaunchCallback callback;

    FirstLaunchErrorHandler(FirstLaunchCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handle(ApiException ex) {
    }
}
