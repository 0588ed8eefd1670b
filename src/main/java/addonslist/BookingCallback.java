/*
 * Receives the result of an add-on booking that performBooking starts. On success it shows the
 * success dialog, filled with the add-on's title. On error it first restores the content view.
 * Only result code "1" gets BookingErrorHandler, which shows the failure dialog. Every other code
 * returns null.
 */
package addonslist;

import com.elretec.Valencia.addons.model.AddonsUpdateRequest;

import de.vodafone.callyaflex.R;

import h8.QuickCheckView;

import app.addon.AddonItem;

import app.response.ApiException;

import presenter.BasePresenter;

import util.StringUtils;

class BookingCallback extends BasePresenter<QuickCheckView>.RequestCallback<AddonsUpdateRequest> {
    final QuickCheckPresenterImpl presenter;
    final AddonItem addon;

    BookingCallback(QuickCheckPresenterImpl presenter, AddonItem addon) {
        presenter.super();
        this.presenter = presenter;
        this.addon = addon;
    }

    @Override
    protected BasePresenter.ErrorResult getResultHandler(ApiException ex) {
        // This runs before the result code is checked, so the loading state that performBooking
        // set ends for every error.
        this.presenter.getView().showContent();
        if (ex.getResultCode().equals("1")) {
            return new BookingErrorHandler(this);
        }
        return null;
    }
    @Override
    public void onSuccess(AddonsUpdateRequest response, boolean cached) {
        this.presenter.showBookingSuccess(StringUtils.getFormattedString(R.string.addon_overview_success_book_popup_description, this.addon.getTitle()));
    }
}
