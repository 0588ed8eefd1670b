/*
 * Receives the result of an add-on cancellation that performCancel starts. On success it reuses
 * showBookingSuccess with the cancel-specific message, which includes the add-on title.
 * getResultHandler returns null for every error, so this package shows no error dialog for
 * cancellations.
 */
package addonslist;

import com.elretec.Valencia.addons.model.AddonsRemoveRequest;

import de.vodafone.callyaflex.R;

import h8.QuickCheckView;

import app.addon.AddonItem;

import app.response.ApiException;

import presenter.BasePresenter;

import util.StringUtils;

class CancelCallback extends BasePresenter<QuickCheckView>.RequestCallback<AddonsRemoveRequest> {
    final QuickCheckPresenterImpl presenter;
    final AddonItem addon;

    CancelCallback(QuickCheckPresenterImpl presenter, AddonItem addon) {
        presenter.super();
        this.presenter = presenter;
        this.addon = addon;
    }

    @Override
    protected BasePresenter.ErrorResult getResultHandler(ApiException ex) {
        return null;
    }
    @Override
    public void onSuccess(AddonsRemoveRequest response, boolean cached) {
        this.presenter.showBookingSuccess(StringUtils.getFormattedString(R.string.addon_overview_success_cancel_popup_description, this.addon.getTitle()));
    }
}
