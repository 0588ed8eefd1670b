/*
 * Receives the settings request that recordLaunch sends while the firstInstallation flag is unset.
 * On success it sets firstInstallation and dataShareEnabled to true and stores the current time as
 * launchDate, which moves later launches onto the once-per-day path. FirstInstallErrorHandler
 * ignores errors.
 */
package addonslist;

import app.response.ApiException;

import h8.QuickCheckView;

import java.util.Calendar;

import presenter.BasePresenter;

import util.PreferenceHelper;

import v9.VoidResponse;

class FirstInstallCallback extends BasePresenter<QuickCheckView>.RequestCallback<VoidResponse> {
    final QuickCheckPresenterImpl presenter;

    FirstInstallCallback(QuickCheckPresenterImpl presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    protected BasePresenter.ErrorResult getResultHandler(ApiException ex) {
        return new FirstInstallErrorHandler(this);
    }

    @Override
    public void onSuccess(VoidResponse response, boolean cached) {
        PreferenceHelper.putBoolean("firstInstallation", true);
        PreferenceHelper.putBoolean("dataShareEnabled", true);
        PreferenceHelper.putLong("launchDate", Calendar.getInstance().getTimeInMillis());
    }
}
