/*
 * Shows an emergency credit offer from an inbox message and books it on request. Binding keeps a
 * formatted amount and unit from the message data. The primary action opens a confirmation dialog
 * built from those values, and its book button sends the loan request. EmergencyCreditBookCallback
 * reports back through showBookSuccess, which reuses the same amount and unit.
 */
package app.inbox;

import android.app.Dialog;

import com.elretec.Valencia.core.custom.ValenciaDialog;

import de.vodafone.callyaflex.R;

import analytics.Analytics;

import repository.PromotionRepository;

import app.inbox2.InboxMessage;

import util.AmountFormatter;
import util.DialogHelper;
import util.StringUtils;

public class EmergencyCreditPresenter
        extends BaseInboxDetailPresenter {

    private final PromotionRepository bookingService = new PromotionRepository();
    /**
     * Set only during bindMessage and only when the message carries the value, so a later message
     * without it keeps the earlier value; null until a message supplies one.
     */
    private String displayAmount = null;
    private String displayUnit = null;

    @Override
    public void bindMessage(InboxMessage message) {
        // The header is set before super.bindMessage. super.bindMessage then runs the bindAction
        // below, and showCtaButton follows unconditionally either way.
        getView().setCtaText(StringUtils.getString(R.string.inbox_message_details_action_button_title));
        super.bindMessage(message);
        getView().showCtaButton();
        if (message.getData() != null) {
            if (!StringUtils.isEmpty(message.getData().getLoanAmount())) {
                // The raw loan amount is formatted and then normalized before being kept for both
                // dialog texts; the unit below goes through the same steps.
                displayAmount = AmountFormatter.normalizeAmount(AmountFormatter.formatAmount(message.getData().getLoanAmount(), "4"));
            }
            if (!StringUtils.isEmpty(message.getData().getUnit())) {
                displayUnit = AmountFormatter.normalizeAmount(AmountFormatter.formatAmount(message.getData().getUnit(), "4"));
            }

        }
    }

    @Override
    public void bindAction(InboxMessage message) {

        if (message.getData() != null) {
            getView().showCtaButton();
        }

    }

    private void bookEmergencyCredit() {
        getView().showLoading();
        Analytics.trackEvent("inbox:bookemergencycredit:start");
        // Shows the loading state before the request; the callback's success path restores the
        // content.
        execute(bookingService.createLoanGradeRequest("1"), new EmergencyCreditBookCallback(this));
    }

    private void showBookConfirmation() {
        // Only the book button acts; cancel does nothing.
        DialogHelper.showConfirmDialog(getContext(),
                null, StringUtils.getFormattedString(R.string.book_emergency_credit_confirmation_popup_message, displayAmount, displayUnit),
                0, StringUtils.getString(R.string.book_emergency_credit_confirmation_popup_book_button),
                new ValenciaDialog.ButtonCallback() {
                    @Override
                    public void onClick(Dialog dialog) {
                        bookEmergencyCredit();
                    }
                },
                StringUtils.getString(R.string.book_emergency_credit_confirmation_popup_cancel_button),
                new ValenciaDialog.ButtonCallback() {
                    @Override
                    public void onClick(Dialog dialog) {
                        // do nothing
                    }
                },
                null).show();
    }

    @Override
    public void onPrimaryAction() {
        // Opens the confirmation first; no request is sent until the user confirms there.
        showBookConfirmation();
    }

    final void showBookSuccess() {
        // Called from EmergencyCreditBookCallback.onSuccess after the view is back to content.
        DialogHelper.showSuccessDialog(getContext(), null,
                StringUtils.getFormattedString(R.string.book_emergency_credit_success_popup_message, displayAmount, displayUnit), R.drawable.success,
                StringUtils.getString(R.string.book_emergency_credit_success_popup_done),
                new ValenciaDialog.ButtonCallback() {
                    @Override
                    public void onClick(Dialog dialog) {
                    }
                }).show();
    }
}
