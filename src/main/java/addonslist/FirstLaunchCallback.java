/*
 * Receives the daily settings request that recordLaunch sends once first installation has been
 * recorded. On success it only moves launchDate to now, so recordLaunch skips the request for the
 * rest of that day. FirstLaunchErrorHandler swallows errors.
 */
package addonslist;

import app.response.ApiException;

import h8.QuickCheckView;

import java.util.Calendar;

import presenter.BasePresenter;

import util.PreferenceHelper;

import v9.VoidResponse;

class FirstLaunchCallback extends BasePresenter<QuickCheckView>.RequestCallback<VoidResponse> {
    final QuickCheckPresenterImpl presenter;

    FirstLaunchCallback(QuickCheckPresenterImpl presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    protected BasePresenter.ErrorResult getResultHandler(ApiException ex) {
        return new FirstLaunchErrorHandler(this);
    }

    @Override
    public void onSuccess(VoidResponse response, boolean cached) {
        PreferenceHelper.putLong("launchDate", Calendar.getInstance().getTimeInMillis());
    }
}
