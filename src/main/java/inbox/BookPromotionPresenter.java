/*
 * Drives an inbox detail screen for a promotion message. Binding a message with a non-empty offer
 * id shows the call-to-action button and loads the promotion offers, which the fetch callback
 * stores in the promotions field. Pressing the primary action reads that field and, if it holds at
 * least one offer and a fee, opens a confirmation dialog. Confirming books that first offer, and
 * the booking callback logs analytics and restores the content view, adding a failure dialog for
 * result code "1". Until a fetch has succeeded, promotions stays null and the primary action does
 * nothing.
 */
package inbox;

import android.app.Dialog;

import analytics.Analytics;
import app.inbox.BaseInboxDetailPresenter;
import app.inbox2.InboxMessage;
import app.inbox2.PromotionOffer;
import app.offer.OfferParameter;
import repository.PromotionRepository;
import app.response.ApiException;
import util.AmountFormatter;
import util.DialogHelper;
import util.NavigationHelper;
import util.StringUtils;
import balance.CurrencyAmount;
import com.elretec.Valencia.addons.model.AddonsUpdateRequest;
import com.elretec.Valencia.core.custom.ValenciaDialog;
import com.elretec.Valencia.diy.model.dto.BookingRequest;
import com.elretec.Valencia.diy.model.dto.Offer;
import de.vodafone.callyaflex.R;
import loan.PromotionOfferRequest;

import java.util.ArrayList;

public class BookPromotionPresenter extends BaseInboxDetailPresenter {

    private final PromotionRepository repository = new PromotionRepository();
    /**
     * Written only by FetchPromotionsCallback on success and read by onPrimaryAction; it stays
     * null while the fetch is pending or after it fails.
     */
    PromotionOfferRequest promotions;

    /**
     * The loading state set by fetchPromotions ends here on both success and error, but only
     * success keeps the response.
     */
    private class FetchPromotionsCallback extends RequestCallback<PromotionOfferRequest> {

        final BookPromotionPresenter presenter;

        FetchPromotionsCallback(BookPromotionPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onSuccess(PromotionOfferRequest response, boolean cached) {
            presenter.getView().showContent();
            presenter.promotions = response;
        }

        @Override
        protected ErrorResult onError(ApiException error) {
            presenter.getView().showContent();
            return null;
        }

    }

    @Override
    public void bindMessage(InboxMessage message) {
        bindSender(message);
        bindBody(message);
        getView().hideAppBar();
        bindAction(message);
        getView().showScreenTitle(R.string.usage_history_title);
        PromotionOffer promotionOffer = message.getData().getPromotionOffer();
        if (promotionOffer != null) {
            // Fetches only for a non-empty offer id, the same test bindAction uses to decide
            // whether to show the button.
            if (!StringUtils.isEmpty(promotionOffer.getOfferId())) {
                hideProgress();//Hide Progress before proceeding further
                // No offer parameters are sent for this fetch.
                fetchPromotions(promotionOffer.getOfferId(), null);
            }

        }

    }

    private void fetchPromotions(String offerId, ArrayList<OfferParameter> params) {
        getView().showLoading();
        executeRequest(repository.fetchPromotions(offerId, params), new FetchPromotionsCallback(this));
    }

    @Override
    public void onPrimaryAction() {
        // Copies the field to a local so the null and size checks and the reads after them all see
        // the same response; only the first offer in the list is used, with the fee taken from the
        // response rather than the offer.
        PromotionOfferRequest promotions = this.promotions;
        if (promotions != null && promotions.getOfferList() != null && promotions.getOfferList().size() > 0) {
            showBookConfirmation(promotions.getOfferList().get(0), promotions.getFee());
        }
    }

    private void bookPromotionOffer(final Offer offer) {
        getView().showLoading();

        // the "0" in the event name is replaced by the offer name
        Analytics.trackEvent("inbox: bookpromotionoffer:0,1:start"
                .replace("0", offer.getOfferName()));

        // Books by offer id alone; the other two constructor arguments are passed as null and 0.
        BookingRequest request = new BookingRequest(offer.getOfferId(), null, 0);
        // The callback carries the offer so its finish and error analytics events can use the same
        // offer name as the start event.
        executeRequest(repository.bookOffer(request), new BookOfferCallback(this, offer));
    }

    /**
     * Called by BookOfferCallback only for result code "1"; the primary button leaves for the
     * balance screen, while the secondary button and cancelling both just restore the content
     * view.
     */
    final void showBookingFailure() {
        getView().showContent();
        String title = StringUtils.getString(R.string.addon_overview_cell_passive_state_title);
        DialogHelper.showDialog(
                getContext(), null, title, R.drawable.success,
                StringUtils.getString(R.string.inbox_details_balance_failure_book_popup_submit),
                new ValenciaDialog.ButtonCallback() {
                    @Override
                    public void onClick(Dialog dialog) {
                        NavigationHelper.navigateToBalance(getContext(), null);
                    }
                }, StringUtils.getString(R.string.inbox_details_balance_failure_book_popup_cancel),
                new ValenciaDialog.ButtonCallback() {
                    @Override
                    public void onClick(Dialog dialog) {
                        getView().showContent();
                    }
                },
                new ValenciaDialog.CancelCallback() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        getView().showContent();
                    }
                }
        ).show();
    }

    public void showBookConfirmation(final Offer offer, CurrencyAmount fee) {
        // A missing offer or fee means no dialog is shown at all.
        if (offer == null || fee == null) {
            return;
        }

        String offerName = offer.getOfferName();
        OfferParameter unitSpec = offer.findPropSpec("C_CYCLE_UNIT", offer.getOfferingPropSpecs());
        OfferParameter cycleSpec = offer.findPropSpec("C_CYCLE_VALUE", offer.getOfferingPropSpecs());
        // Both cycle properties are needed to build the recurrence text, so without either one the
        // dialog is skipped.
        if (unitSpec == null || cycleSpec == null) {
            return;
        }

        final String TYPE_DAILY = "0";
        final String TYPE_WEEKLY = "1";
        final String TYPE_MONTHLY = "2";

        // The cycle unit value picks the plural resource, and the cycle value, parsed as an int,
        // picks the plural form. A non-numeric cycle value throws NumberFormatException from the
        // matching branch. A unit other than "0", "1" or "2" leaves this string empty.
        String pluralString = "";
        if (TYPE_DAILY.equals(unitSpec.getParameterValue())) {
            pluralString = getContext().getResources().getQuantityString(R.plurals.diy_days_android, Integer.parseInt(cycleSpec.getParameterValue()));
        } else if (TYPE_WEEKLY.equals(unitSpec.getParameterValue())) {
            pluralString = getContext().getResources().getQuantityString(R.plurals.diy_weeks_android, Integer.parseInt(cycleSpec.getParameterValue()));
        } else if (TYPE_MONTHLY.equals(unitSpec.getParameterValue())) {
            pluralString = getContext().getResources().getQuantityString(R.plurals.diy_months_android, Integer.parseInt(cycleSpec.getParameterValue()));
        }

        // Example: unit "1" and cycle "3" take quantity 3 from the weeks plurals, so the
        // recurrence is "3 " followed by that plural text; with an unknown unit it is just "3 ".
        String recurrence = cycleSpec.getParameterValue() + " " + pluralString;
        String formattedFee = AmountFormatter.format(fee.getValue());
        // The offer name, the formatted fee and the recurrence fill the description placeholders
        // in that order.
        String description = StringUtils.getFormattedString(
                R.string.inbox_details_book_confirmation_popup_description, offerName, formattedFee, recurrence);
        String button = StringUtils.getString(R.string.inbox_details_book_confirmation_popup_proceed);
        String cancel = StringUtils.getString(R.string.inbox_details_book_confirmation_popup_cancel);

        // Proceed starts the booking, the cancel button dismisses the dialog, and cancelling by
        // other means runs an empty callback.
        DialogHelper.showDialog(
                getContext(), offerName, description, 0,
                button,
                new ValenciaDialog.ButtonCallback() {
                    @Override
                    public void onClick(Dialog dialog) {
                        bookPromotionOffer(offer);
                    }
                },
                cancel,
                new ValenciaDialog.ButtonCallback() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                },
                new ValenciaDialog.CancelCallback() {
                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                }
        ).show();
    }

    private class BookOfferCallback extends RequestCallback<AddonsUpdateRequest> {

        final BookPromotionPresenter presenter;
        final Offer offer;

        private BookOfferCallback(BookPromotionPresenter presenter, Offer offer) {
            this.presenter = presenter;
            this.offer = offer;
        }

        @Override
        public void onSuccess(AddonsUpdateRequest response, boolean cached) {
            Analytics.trackEvent("inbox: bookpromotionoffer:0,1:finish"
                    .replace("0", offer.getOfferName()));
            presenter.getView().showContent();
        }

        @Override
        protected ErrorResult onError(ApiException error) {
            // Only result code "1" gets the failure dialog; every error still logs the error event
            // and restores the content view.
            if (error.getResultCode().equals("1")) {
                presenter.showBookingFailure();
            }
            Analytics.trackEvent("inbox: bookpromotionoffer:0,1:error"
                    .replace("0", offer.getOfferName()));
            presenter.getView().showContent();
            return null;
        }
    }

    @Override
    public void bindAction(InboxMessage message) {
        // Each level is null-checked before the offer id is read, so a message without data or
        // without an offer shows no button.
        if (message != null && message.getData() != null && message.getData().getPromotionOffer() != null) {
            if (!StringUtils.isEmpty(message.getData().getPromotionOffer().getOfferId())) {
                getView().showCtaButton();
            }
        }

    }
}
