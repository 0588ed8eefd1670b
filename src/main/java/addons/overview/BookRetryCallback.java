/*
 * Error result for booking result code "1". It ignores the exception and opens the passive-state
 * popup through the booking callback's presenter.
 */
package addons.overview;

import app.response.ApiException;
import presenter.BasePresenter;

import de.vodafone.callyaflex.R;

import util.StringUtils;

class BookRetryCallback implements BasePresenter.ErrorResult {
    final BookAddonCallback callback;

    BookRetryCallback(BookAddonCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handle(ApiException e) {
        callback.presenter.showPassiveStatePopup(StringUtils.getString(R.string.addon_passive_state_confirmation_popup_description));
    }
}
