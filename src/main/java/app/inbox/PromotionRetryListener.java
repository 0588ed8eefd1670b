/*
 * ErrorResult for booking result code "1": reaches the presenter through the callback's outer
 * reference, calls cancelPending and then shows the balance failure dialog.
 */
package app.inbox;

import app.response.ApiException;

import presenter.BasePresenter;

class PromotionRetryListener
        implements BasePresenter.ErrorResult {
    final PromotionOfferBookCallback callback;

    PromotionRetryListener(final PromotionOfferBookCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handle(ApiException error) {
        callback.outer.cancelPending();
        callback.outer.showBalanceFailure();
    }
}
