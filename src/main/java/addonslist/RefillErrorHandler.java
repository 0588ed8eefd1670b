/*
 * Handles result code "1" of a refill by opening showRefillInsufficient with a fixed string
 * resource as the message. That dialog leads either to top-up or back to the content view.
 */
package addonslist;

import app.response.ApiException;

import de.vodafone.callyaflex.R;

import util.StringUtils;

import presenter.BasePresenter;

class RefillErrorHandler implements BasePresenter.ErrorResult {
    final RefillCallback callback;

    RefillErrorHandler(RefillCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handle(ApiException ex) {
        String failureMessage = StringUtils.getString(R.string.addon_book_success_dialog_passive_description);
        this.callback.presenter.showRefillInsufficient(failureMessage);
    }
}
