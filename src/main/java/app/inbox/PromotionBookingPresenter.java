/*
 * Loads, confirms and books a promotion offer attached to an inbox message, then asks for coarse
 * location after a successful booking. bindMessage fills the common fields and, for a usable offer
 * id, requests the offer; PromotionBookCallback stores the response in offerResponse. The primary
 * action puts the first offer and its fee into a confirmation dialog, whose proceed button sends a
 * booking request with the same offer parameters and the campaign and response ids saved at bind
 * time. PromotionOfferBookCallback then shows the success dialog, or through
 * PromotionRetryListener the balance failure dialog; the success dialog's done button starts the
 * location permission flow.
 */
package app.inbox;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.util.Log;

import com.karumi.dexter.Dexter;
import com.elretec.Valencia.core.custom.ValenciaDialog;
import com.elretec.Valencia.diy.model.dto.BookingRequest;
import com.elretec.Valencia.diy.model.dto.Offer;

import de.vodafone.callyaflex.R;

import java.util.ArrayList;

import analytics.Analytics;
import analytics.MapUtils;

import app.inbox2.InboxMessage;
import app.inbox2.PromotionOffer;

import app.offer.OfferParameter;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import balance.CurrencyAmount;

import loan.PromotionOfferRequest;

import repository.PromotionRepository;

import util.DialogHelper;
import util.NavigationHelper;
import util.PreferenceHelper;
import util.StringUtils;
import util.VersionUtils;

import androidx.core.content.ContextCompat;

public class PromotionBookingPresenter
        extends BaseInboxDetailPresenter {

    private final PromotionRepository service = new PromotionRepository();
    /**
     * Built once in bindMessage and reused unchanged by both the offer load and the later booking
     * request.
     */
    private ArrayList<OfferParameter> offerParams;
    /**
     * Package-visible so PromotionBookCallback can set it; null until an offer load succeeds.
     */
    PromotionOfferRequest offerResponse;
    /**
     * sourceCode holds the offer's campaign id and channelCode its response id, both taken in
     * bindMessage and read only by bookPromotionOffer.
     */
    private String sourceCode, channelCode;

    @Override
    public void bindMessage(InboxMessage message) {
        // bindCommon leaves out bindAction, so the CTA is first shown by hideProgress when
        // PromotionBookCallback succeeds. Precondition: message and its data must be non-null,
        // since the offer is read from the data without a check.
        bindCommon(message);
        PromotionOffer promotionOffer = message.getData().getPromotionOffer();
        // An offer id that is null, empty or "0" counts as no offer: nothing is loaded and
        // offerResponse is not set.
        if (!(promotionOffer == null || StringUtils.isEmpty(promotionOffer.getOfferId()) || promotionOffer.getOfferId().equals("0"))) {
            offerParams = promotionOffer.createPromotionItems();
            sourceCode = promotionOffer.getCampaignId();
            channelCode = promotionOffer.getResponseId();
            loadPromotionOffer(promotionOffer.getOfferId(), offerParams);
        }
    }

    @Override
    public void bindAction(InboxMessage message) {

        // Shows the CTA for any non-empty offer id, including "0", which bindMessage does not
        // load; this method never hides the button.
        if (message != null && message.getData() != null && message.getData().getPromotionOffer() != null && !StringUtils.isEmpty(message.getData().getPromotionOffer().getOfferId())) {
            getView().showCtaButton();
        }

    }

    private void bookPromotionOffer(Offer promotionOffer) {
        // The loading state stays until a callback handles the result; success restores content,
        // as does the balance failure path.
        getView().showLoading();
        Analytics.trackEvent(MapUtils.fillPlaceholders("inbox: bookpromotionoffer:0,1:start", promotionOffer.getOfferName(), promotionOffer.getOfferId()));
        BookingRequest bookingRequest = new BookingRequest(promotionOffer.getOfferId(), offerParams, 1);
        bookingRequest.setResponseId(channelCode);
        bookingRequest.setCampaignId(sourceCode);
        // The callback keeps this offer so its analytics events and success text use the same name
        // and id.
        execute(service.createBookRequest(bookingRequest), new PromotionOfferBookCallback(this, promotionOffer));
    }

    /**
     * Only the done button acts: when coarse location is not granted it shows the app's rationale
     * before the first request and requests directly after that.
     */
    final void showBookSuccess(String text) {
        DialogHelper.showSuccessDialog(getContext(), null,
                text, R.drawable.success,
                StringUtils.getString(R.string.inbox_details_success_book_popup_done),
                new ValenciaDialog.ButtonCallback() {
                    @Override
                    public void onClick(Dialog dialog) {
                        // No check below Marshmallow, where permissions are granted at install
                        // time.
                        if (VersionUtils.isAtLeastMarshmallow()) {
                            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                Log.d("checkSelfPermission", "checkSelfPermission" + ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION));

                                // Either Dexter result sets this flag, so the rationale appears
                                // until one request has completed.
                                if (!PreferenceHelper.getBoolean("first_Location_permission_requested")) {

                                    showLocationRationale();
                                } else {
                                    requestLocationPermission();
                                }
                            }
                        }
                    }
                }).show();
    }

    private void bindCommon(InboxMessage message) {
        bindSender(message);
        bindBody(message);
        bindSubject(message);
        bindDate(message);
    }

    private void loadPromotionOffer(String offerId, ArrayList<OfferParameter> offerParams) {
        // Puts the view in the loading state; PromotionBookCallback restores the content on
        // success.
        getView().showLoading();
        execute(service.createPromotionOfferRequest(offerId, offerParams), new PromotionBookCallback(this));
    }

    /**
     * Reached from PromotionRetryListener when the booking fails with result code "1".
     */
    final void showBalanceFailure() {
        // Restores content first so the dialog is not shown over the loading state that
        // bookPromotionOffer started.
        getView().showContent();

        String mDescription = StringUtils.getString(R.string.addon_overview_cell_passive_state_title);


        DialogHelper.showConfirmDialog(getContext(),
                null, mDescription, R.drawable.success,
                StringUtils.getString(R.string.inbox_details_balance_failure_book_popup_submit),
                new ValenciaDialog.ButtonCallback() {
                    @Override
                    public void onClick(Dialog dialog) {
                        // Submit leaves for the balance screen; cancel and dismiss just keep the
                        // content visible.
                        NavigationHelper.openBalanceScreen(getContext(), null);
                    }
                },
                StringUtils.getString(R.string.inbox_details_balance_failure_book_popup_cancel),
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
                }).show();
    }

    @Override
    public void onPrimaryAction() {
        // Needs a successful offer load with at least one offer; only the first offer is booked,
        // with the response's fee used as its price.
        if (offerResponse != null && offerResponse.getOfferList() != null && offerResponse.getOfferList().size() > 0) {
            showBookConfirmation(offerResponse.getOfferList().get(0), offerResponse.getFee());
        }
    }

    public void showBookConfirmation(final Offer offer, CurrencyAmount price) {
        // Silent returns: a missing offer, price, cycle unit or cycle value shows no dialog.
        if (offer == null || price == null) {
            return;
        }
        String title = offer.getOfferName();
        OfferParameter period = offer.findPropSpec("C_CYCLE_UNIT", offer.getOfferingPropSpecs());
        OfferParameter duration = offer.findPropSpec("C_CYCLE_VALUE", offer.getOfferingPropSpecs());
        if (period == null || duration == null) {
            return;
        }
        // cycle unit: "0" days, "1" weeks, "2" months
        String durationString = "";
        if ("0".equals(period.getParameterValue())) {
            durationString = getContext().getResources().getQuantityString(R.plurals.diy_days_android, Integer.parseInt(duration.getParameterValue()));
        } else if ("1".equals(period.getParameterValue())) {
            durationString = getContext().getResources().getQuantityString(R.plurals.diy_weeks_android, Integer.parseInt(duration.getParameterValue()));
        } else if ("2".equals(period.getParameterValue())) {
            durationString = getContext().getResources().getQuantityString(R.plurals.diy_months_android, Integer.parseInt(duration.getParameterValue()));
        }
        // The price is formatted by the app.offer.Offer helper, not by the booking Offer type used
        // for the offer itself.
        String description = StringUtils.getFormattedString(R.string.inbox_details_book_confirmation_popup_description, title, app.offer.Offer.formatPrice(price.getValue()), duration.getParameterValue() + " " + durationString);
        DialogHelper.showConfirmDialog(getContext(),
                title,
                description,
                0,
                StringUtils.getString(R.string.inbox_details_book_confirmation_popup_proceed),
                new ValenciaDialog.ButtonCallback() {
                    @Override
                    public void onClick(final Dialog dialog) {
                        // Books the offer captured by this dialog, so a later change to
                        // offerResponse does not alter what is booked.
                        bookPromotionOffer(offer);
                    }
                },
                StringUtils.getString(R.string.inbox_details_book_confirmation_popup_cancel),
                new ValenciaDialog.ButtonCallback() {
                    @Override
                    public void onClick(final Dialog dialog) {
                        dialog.dismiss();
                    }
                },
                new ValenciaDialog.CancelCallback() {
                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                })
                .show();
    }

    public void requestLocationPermission() {

        // Returns early while another Dexter request is pending, so repeated taps do not start
        // overlapping permission requests.
        if (Dexter.isRequestOngoing()) {
            return;
        }

        Dexter.checkPermission(new PermissionListener() {
            @Override
            public void onPermissionGranted(PermissionGrantedResponse permissionResult) {
                // Either result marks the first request as done, which switches showBookSuccess
                // from the rationale to direct requests.
                PreferenceHelper.putBoolean("first_Location_permission_requested", true);
            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
                PreferenceHelper.putBoolean("first_Location_permission_requested", true);
                // A second flag counts permanent denials: the first one only sets it, and each
                // later permanent denial opens the settings dialog.
                if (permissionDeniedResponse.isPermanentlyDenied()) {

                    if (PreferenceHelper.getBoolean("never_show_Location_permission")) {
                        showLocationDeniedDialog();
                    } else {
                        PreferenceHelper.putBoolean("never_show_Location_permission", true);
                    }
                }

            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, final PermissionToken token) {
                // Dexter's rationale callback: OK continues the pending request, while the cancel
                // button and back-cancel cancel it, so the token is resolved on every path.
                DialogHelper.showConfirmDialog(getContext(), null,
                        StringUtils.getString(R.string.inbox_details_location_permssion_dialog_description),
                        0,
                        StringUtils.getString(R.string.inbox_details_location_permssion_dialog_ok_button),
                        new ValenciaDialog.ButtonCallback() {
                            @Override
                            public void onClick(Dialog dialog) {
                                token.continuePermissionRequest();

                            }
                        },
                        StringUtils.getString(R.string.inbox_details_location_permssion_dialog_cancel_button),
                        new ValenciaDialog.ButtonCallback() {
                            @Override
                            public void onClick(Dialog dialog) {


                                token.cancelPermissionRequest();
                            }
                        },
                        new ValenciaDialog.CancelCallback() {
                            @Override
                            public void onCancel(Dialog dialog) {
                                token.cancelPermissionRequest();
                            }
                        }).show();
            }

        }, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public void showLocationDeniedDialog() {

        // Shown only after a repeated permanent denial, when the system prompt no longer appears
        // and app settings are left as the way to grant.
        DialogHelper.showConfirmDialog(getContext(), null,
                StringUtils.getString(R.string.inbox_details_location_permission_denied_dialog_description),
                0,
                StringUtils.getString(R.string.inbox_details_location_permission_denied_dialog_go_to_settings),
                new ValenciaDialog.ButtonCallback() {
                    @Override
                    public void onClick(final Dialog dialog) {
                        NavigationHelper.openAppSettings(getContext());
                    }
                },
                StringUtils.getString(R.string.inbox_details_location_permission_denied_dialog_dismiss),
                new ValenciaDialog.ButtonCallback() {
                    @Override
                    public void onClick(final Dialog dialog) {
                    }
                },
                null)
                .show();
    }

    public void showLocationRationale() {
        // The app's own explanation before the first system prompt; OK starts the request, while
        // cancel leaves the flag unset, so it shows again after the next successful booking.
        DialogHelper.showConfirmDialog(getContext(), null,
                StringUtils.getString(R.string.inbox_details_location_permssion_dialog_description),
                0,
                StringUtils.getString(R.string.inbox_details_location_permssion_dialog_ok_button),
                new ValenciaDialog.ButtonCallback() {
                    @Override
                    public void onClick(Dialog dialog) {
                        requestLocationPermission();
                    }
                },
                StringUtils.getString(R.string.inbox_details_location_permssion_dialog_cancel_button),
                new ValenciaDialog.ButtonCallback() {
                    @Override
                    public void onClick(Dialog dialog) {
                    }
                },
                null)
                .show();


    }
}
