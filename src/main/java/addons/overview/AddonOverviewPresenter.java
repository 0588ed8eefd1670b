/*
 * Drives the addon overview screen for an AddonListView. Loading, booking and cancelling each show
 * the loading view first and then subscribe a request with a matching callback class. Those
 * callbacks call back into this presenter's package-private showBookSuccess and
 * showPassiveStatePopup. Book and cancel go through a confirmation dialog before the request is
 * sent. Each request sends a one-element BookingRequest list and logs an analytics start event
 * keyed by title and category.
 */
package addons.overview;

import android.app.Dialog;

import com.elretec.Valencia.core.custom.ValenciaDialog;
import com.elretec.Valencia.diy.model.dto.BookingRequest;

import analytics.Analytics;
import app.addon.AddonItem;
import app.offer.Offer;
import repository.AddonRepository;
import subscription.SubscriptionService;

import de.vodafone.callyaflex.R;

import java.util.ArrayList;
import java.util.List;

import util.DialogHelper;
import util.StringUtils;

public class AddonOverviewPresenter extends AddonPresenter {

    /**
     * Each presenter creates its own repository and service. Loading uses the repository; booking
     * and cancelling use the service.
     */
    private final AddonRepository addonRepository = new AddonRepository();
    private final SubscriptionService subscriptionService = new SubscriptionService();

    /**
     * For example, a passive primary addon whose start day is 7 takes the second branch. That
     * branch formats the title and the number 7.
     */
    private String cancelMessage(AddonItem addonItem) {
        // Integer.MAX_VALUE as start day means the cancellation takes effect immediately
        if (addonItem.isPassive() && addonItem.isPrimary() && addonItem.getStartDay() == Integer.MAX_VALUE) {
            return StringUtils.format(R.string.addon_overview_cancel_now_popup_description, addonItem.getTitle());
        } else {
            // Otherwise the start day is the second format argument, including for passive
            // addons that are not primary.
            return StringUtils.format(R.string.addon_overview_cancel_popup_description, addonItem.getTitle(), addonItem.getStartDay());
        }
    }

    @Override
    public void loadAddons() {
        // The loading view stays until LoadAddonsCallback replaces it. Its error path only shows
        // the balance labels.
        getView().showLoading();
        subscribe(addonRepository.getAddons(), new LoadAddonsCallback(this));
    }


    @Override
    public void showCancelPopup(final AddonItem addonItem) {
        String message = cancelMessage(addonItem);

        // Only the submit button acts. The second button and the cancel callbacks are empty.
        DialogHelper.createTwoButtonDialogWithColor(getContext(), null, message, 0, R.color.black,
                StringUtils.getString(R.string.addon_overview_cancel_popup_submit),
                new ValenciaDialog.ButtonCallback() {
                    @Override
                    public void onClick(Dialog dialog) {
                        cancelAddon(addonItem);
                    }
                },
                StringUtils.getString(R.string.addon_overview_cancel_popup_cancel),
                new ValenciaDialog.ButtonCallback() {
                    @Override
                    public void onClick(Dialog dialog) {
                    }
                }, new ValenciaDialog.CancelCallback() {
                    @Override
                    public void onCancel(Dialog dialog) {
                    }
                }).show();
    }

    private void cancelAddon(AddonItem addon) {
        // Start event. CancelAddonCallback sends the matching :error or :finish event with the
        // same title and category.
        Analytics.trackEvent("addonsmanagement:canceloffer:" + addon.getTitle() + "," + addon.getCategory() + ":start");
        getView().showLoading();
        subscribe(subscriptionService.cancelAddons(buildAddonList(addon.getCategory(), addon.getAddonId())), new CancelAddonCallback(this, addon));
    }


    /**
     * Package-private so BookRetryCallback can call it. showContent runs first to clear the
     * loading view left by bookAddon. Recharge opens top-up, the second button restores the
     * content and reloads, and cancelling only restores the content.
     */
    void showPassiveStatePopup(String message) {
        getView().showContent();
        DialogHelper.createTwoButtonDialog(getContext(),
                StringUtils.getString(R.string.addon_passive_state_confirmation_popup_title),
                message, 0,
                StringUtils.getString(R.string.addon_passive_state_confirmation_popup_recharge_now),
                new ValenciaDialog.ButtonCallback() {
                    @Override
                    public void onClick(Dialog dialog) {
                        getView().openTopUp();
                    }
                },
                StringUtils.getString(R.string.addon_passive_state_confirmation_popup_cancel),
                new ValenciaDialog.ButtonCallback() {
                    @Override
                    public void onClick(Dialog dialog) {
                        getView().showContent();
                        getView().reloadAddons();
                    }
                },
                new ValenciaDialog.CancelCallback() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        getView().showContent();
                    }
                }).show();
    }


    private void bookAddon(AddonItem addon) {
        // Start event. BookAddonCallback sends the matching :error or :finish event.
        Analytics.trackEvent("addonsmanagement:bookoffer:" + addon.getTitle() + "," + addon.getCategory() + ":start");
        getView().showLoading();
        subscribe(subscriptionService.bookAddons(buildAddonList(addon.getCategory(), addon.getAddonId()), true), new BookAddonCallback(this, addon));
    }

    /**
     * Shared by book and cancel success, which pass their own message. The done button only calls
     * reloadAddons.
     */
    void showBookSuccess(String message) {
        DialogHelper.createOneButtonDialog(getContext(), null, message, R.drawable.success,
                StringUtils.getString(R.string.addon_overview_success_book_popup_done),
                new ValenciaDialog.ButtonCallback() {
                    @Override
                    public void onClick(Dialog dialog) {
                        getView().reloadAddons();
                    }
                }
        ).show();
    }

    private List<BookingRequest> buildAddonList(String category, String addonId) {
        // Every book or cancel request carries exactly one BookingRequest, built from the addon's
        // category and id.
        List<BookingRequest> bookingRequests = new ArrayList<>(1);
        bookingRequests.add(new BookingRequest(category, addonId));

        return bookingRequests;
    }

    @Override
    public void showBookPopup(final AddonItem addon) {
        String title = addon.getTitle();
        // The description format receives three values in this order: the title, the price
        // formatted by Offer.formatPrice, and the addon label.
        String description = StringUtils.format(R.string.addon_overview_book_popup_description,
                title,
                Offer.formatPrice(addon.getPrice()),
                addon.getLabel());

        DialogHelper.createTwoButtonDialog(getContext(), title, description, 0,
                StringUtils.getString(R.string.addon_overview_book_popup_proceed),
                new ValenciaDialog.ButtonCallback() {
                    @Override
                    public void onClick(Dialog dialog) {
                        bookAddon(addon);
                    }
                }, StringUtils.getString(R.string.addon_overview_book_popup_cancel),
                new ValenciaDialog.ButtonCallback() {
                    @Override
                    public void onClick(Dialog dialog) {
                        // Unlike the cancel popup, this button dismisses the dialog itself.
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

    @Override
    public void onViewShown() {
        // super runs first, then the timed analytics event for the overview screen starts.
        super.onViewShown();
        Analytics.trackTimedEvent("addonsmanagement:addonsoverview");
    }
}
