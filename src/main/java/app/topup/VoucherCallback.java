/*
 * Handles the result of a voucher redemption request sent by submitVoucher. It records start,
 * finish and error analytics events. On success it hides the loading indicator and shows the
 * success dialog with the server's message. On error it returns the presenter's ErrorHandler only
 * for CYCC responses.
 */
package app.topup;

import analytics.Analytics;

import app.response.ApiException;

import presenter.BasePresenter;

import productdetail.VoucherRedemptionRequest;

import view.TopUpOverviewView;

class VoucherCallback extends BasePresenter<TopUpOverviewView>.RequestCallback<VoucherRedemptionRequest> {
    // region Constructor
    final TopUpOverviewPresenterImpl presenter;

    VoucherCallback(TopUpOverviewPresenterImpl presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    // endregion

    // region Overrides
    @Override
    protected BasePresenter.ErrorResult createErrorHandler(ApiException error) {
        Analytics.trackEvent("topup:topupoverview:voucher:error");
        // Only CYCC error responses hide the loading indicator here and get ErrorHandler; other
        // errors receive no handler from this callback.
        if (error.isCyccResponse()) {
            presenter.getView().hideLoading();
            return presenter.new ErrorHandler();
        } else {
            return null;
        }
    }

    @Override
    public void onSuccess(VoucherRedemptionRequest request, boolean isCyccCall) {
        Analytics.trackEvent("topup:topupoverview:voucher:finish");
        presenter.getView().hideLoading();
        // The server's message from the redemption response becomes the success dialog text.
        presenter.showVoucherSuccess(request.getMessage());
    }

    // endregion
}
