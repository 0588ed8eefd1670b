/*
 * Shows the booking failure dialog for result code "1", reaching the presenter through the owning
 * BookingCallback. That dialog offers top-up navigation.
 */
package addonslist;

import de.vodafone.callyaflex.R;

import util.StringUtils;

import app.response.ApiException;

import presenter.BasePresenter;

class BookingErrorHandler implements BasePresenter.ErrorResult {
    final BookingCallback callback;

    BookingErrorHandler(BookingCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handle(ApiException ex) {
        // The message comes from a fixed string resource and not from the exception.
        String failureMessage = StringUtils.getString(R.string.addons_book_success_dialog_description);
        this.callback.presenter.showBookingFailure(failureMessage);
    }
}
