/*
 * Drives the top-up overview screen. loadOverview requests several product services, and
 * OverviewCallback then stores the subscriber details in customer and calls updateView and
 * showTopUpWarning. submitVoucher sets voucherFlow and sends a redemption request handled by
 * VoucherCallback. For server errors, VoucherCallback hands back ErrorHandler, which reads
 * voucherFlow to choose the voucher error dialog. Button ids are routed to NavigationHelper
 * screens, and the warning text is HTML assembled from the offers in the quota response kept in
 * AnalyticsSettings.
 */
package app.topup;

import android.app.Dialog;
import android.os.Bundle;

import com.elretec.Valencia.core.custom.ValenciaDialog;

import de.vodafone.callyaflex.R;

import account.AccountInfo;
import balance.BalanceOption;
import account.PublicUserInfo;

import analytics.Analytics;
import app.elmelin.ElmeLinPresenterImpl;
import app.offer.Offer;
import app.product.repository.ProductLoader;
import app.quota.QuotaResponse;
import app.response.ApiException;

import balance2.BalanceManager;

import presenter.BasePresenter;

import model.subscriber.SubscriberDetails;
import model.subscriber.TariffCategory;
import model.subscriber.TariffOptions;

import session.Session;

import settings.AnalyticsSettings;

import util.DialogHelper;
import util.NavigationHelper;
import util.PreferenceHelper;
import util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TopUpOverviewPresenterImpl extends TopUpOverviewPresenter {
    /**
     * Builds the overview and voucher requests that are passed to execute.
     */
    private final ProductLoader requestBuilder;
    /**
     * Set only by OverviewCallback, so it stays null until the first overview request succeeds;
     * onActionSelected checks for null before using it.
     */
    SubscriberDetails customer;
    // 1 while a voucher is being redeemed
    private int voucherFlow;

    public TopUpOverviewPresenterImpl() {
        requestBuilder = new ProductLoader();
    }

    @Override
    public boolean isAutoRefreshEnabled() {
        return false;
    }

    @Override
    public void loadOverview() {
        // OverviewCallback.onSuccess hides this loading indicator after the view and warning are
        // updated.
        getView().showLoading();
        // All five product services are requested in one call, and the combined ProductServicePair
        // is delivered to OverviewCallback.
        execute(requestBuilder.loadProductServices(
                        "bookableTariff",
                        "bookedTariff",
                        "bookedSocs",
                        "customerAccountInfo",
                        "balanceTransfer"),
                new OverviewCallback(this));
    }

    public void updateView() {
        // Balances are recomputed from the stored quota response first, so the label, pending flag
        // and increase label read just after reflect it; the quota response must already be set,
        // which OverviewCallback does before calling this.
        BalanceManager.getInstance().updateBalances(AnalyticsSettings.getInstance().getQuotaResponse().getBalanceInfos());
        getView().showBalanceInfo(BalanceManager.getInstance().getBalanceLabel(), BalanceManager.getInstance().hasPendingItem());
        getView().showIncreaseLabel(BalanceManager.getInstance().getIncreaseLabel());

        // The transfer count is shown only once the subscriber details have arrived.
        if(customer != null){
            getView().showBalanceTransferCount(customer.countActiveBalanceTransfers());
        }

        // A PUA market code takes priority and shows the Valencia layout. Otherwise, a registered
        // direct debit shows the ElmeLin layout, and the default layout is shown last. The
        // direct-debit branch reads customer, so this expects OverviewCallback to have set it.
        if (AnalyticsSettings.getInstance().getCustomerInfo() != null && AnalyticsSettings.getInstance().getCustomerInfo().isMarketCodePua()) {
            getView().showValenciaLayout();
        } else if (customer.isDirectDebitRegistered()) {
            getView().showElmeLinLayout();
        } else {
            getView().showDefaultLayout();
        }
    }

    /**
     * Error handler that VoucherCallback returns for CYCC error responses; it hides the loading
     * indicator and prefers the server's result message over the generic unknown-error text.
     */
    public class ErrorHandler implements BasePresenter.ErrorResult {
        // region Overrides
        @Override
        public void handleError(ApiException error) {
            getView().hideLoading();
            String message = StringUtils.getString(R.string.general_error_unknown);
            // An empty or missing result message keeps the generic text.
            if(!StringUtils.isEmpty(error.getResultMessage())){
                message = error.getResultMessage();
            }
            // During a voucher redemption the error appears in the icon dialog; otherwise a titled
            // dialog is shown whose only button dismisses it.
            if (voucherFlow == 1) {
                showVoucherError(message);
            } else {
                DialogHelper.showDialog(getContext(),
                        StringUtils.getString(R.string.general_error_title),
                        message,
                        StringUtils.getString(R.string.topup_overview_voucher_confirmation_button),
                        new ValenciaDialog.ButtonCallback() {
                            @Override
                            public void onClick(Dialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        }

        // endregion
    }

    // region Processes user actions (Button presses)
    @Override
    public void onActionSelected(int actionId) {
        // Each case maps a button view id to a navigation target; ids that match no case do
        // nothing.
        switch (actionId) {
            case R.id.top_up_overview_register_auflden:
                NavigationHelper.openRegisterTopUp(getContext());
                break;
            case R.id.top_up_overview_online_auflden:
                NavigationHelper.openOnlineTopUp(getContext(), "onlineTopUp", R.string.mcy_aufladen);
                break;
            case R.id.top_up_overview_portal_aufladen:
                // getPortalTariffName returns "" when any lookup step fails, and in that case the
                // portal screen is not opened.
                String tariffName = getPortalTariffName();
                if (!StringUtils.isEmpty(tariffName)) {
                    NavigationHelper.openPortalTopUp(getContext(), tariffName);
                }
                break;
            case R.id.top_up_overview_direct_auflden:
                NavigationHelper.openDirectDebit(getContext());
                break;
            case R.id.top_up_overview_auto_auflden:
                // The bundle carries the current auto top-up service code and the booked flag only
                // when subscriber details are loaded; otherwise the ElmeLin screen opens with an
                // empty bundle.
                Bundle args = new Bundle();
                if (customer != null) {
                    args.putString("current_soc", getCurrentSocName(customer.getTariffOptions()));
                    args.putBoolean("is_auto_topup_booked", customer.isElmeLinBooked());
                }
                NavigationHelper.openElmeLin(getContext(), args);
                break;
            case R.id.top_up_overview_transfer:
                // The transfer screen receives null while subscriber details are not yet loaded.
                NavigationHelper.openTransfer(getContext(), customer != null ? customer.getBalanceTransfers() : null);
                break;
        }
    }
    // endregion

    // region Voucher code submission
    @Override
    public void submitVoucher(String voucherCode) {
        Analytics.trackEvent("topup:topupoverview:voucher:start");
        // This is set before the request is sent, so that an error handled by ErrorHandler is
        // treated as a voucher error.
        voucherFlow = 1;
        getView().showLoading();
        execute(requestBuilder.redeemVoucher(voucherCode), new VoucherCallback(this));
    }
    // endregion

    @Override
    public void refreshData() {
           // The refresh is delegated entirely to AnalyticsSettings.
           AnalyticsSettings.getInstance().refresh();
    }

    final void showTopUpWarning() {
        // Without a session, a quota response or its remaining offers, no warning can be computed,
        // so it is hidden.
        if (Session.getInstance() != null && AnalyticsSettings.getInstance().getQuotaResponse() != null &&
                AnalyticsSettings.getInstance().getQuotaResponse().extractRemainingOffers() != null) {
            AccountInfo accountInfo = Session.getInstance().getData().getAccountInfo();
            double balance = BalanceManager.getInstance().getTotalBalance();
            double oneTimePaymentAmount = AnalyticsSettings.getInstance().getQuotaResponse().sumChargeableAmount();
            //has to top-up soon
            if (oneTimePaymentAmount > balance && oneTimePaymentAmount > 0) {
                String tariff = getTariffNameForAmount(oneTimePaymentAmount - balance);
                String title = StringUtils.getString(R.string.topup_overview_warning_title, tariff);
                getView().showWarningTitle(title);
                String message = (buildWarningHtml() + "").trim();
                getView().showWarningMessage(message);
                //else check if has pending item or below limit
            } else if (BalanceManager.getInstance().hasPendingItem() || (accountInfo.getBalanceLimit().hasLimit() && accountInfo.getBalanceLimit().getLimit() > balance)) {
                String title = StringUtils.getString(R.string.topup_overview_warning_title, "");
                getView().showWarningTitle(title);
                String message = StringUtils.getString(R.string.topup_overview_warning_message, "");
                getView().showWarningMessage(message);
            } else {
                getView().hideWarning();
            }
        } else {
            getView().hideWarning();
        }
    }

    @Override
    public void onViewResumed() {
        super.onViewResumed();
        showGuideImage();
    }

    private void showGuideImage() {
        // The guide image is set only while AnalyticsSettings reports its data as not loaded.
        if (!AnalyticsSettings.getInstance().isDataLoaded()) {
            // This stays 0 when no customer info is available; otherwise a PUA market code selects
            // the PUA guide image.
            int guideImage = 0;
            if (AnalyticsSettings.getInstance().getCustomerInfo() != null) {
                guideImage = AnalyticsSettings.getInstance().getCustomerInfo().isMarketCodePua() ? R.drawable.top_up_valencia_guide_pu : R.drawable.top_up_valencia_guide;
            }
            getView().setGuideImage(guideImage);
        }
    }

    /**
     * Returns the code of the first service booked in the auto top-up category of the given tariff options,
     * or null if there is none.
     */
    private String getCurrentSocName(TariffOptions tariffOptions) {
        String currentSoc = null;
        if (tariffOptions != null &&
                tariffOptions.getBookedTariffOptionsInCategories() != null) {
            // Categories other than AUTO_TOP_UP_TYPE are skipped. A matching category whose first
            // subcategory is missing or has no services is also skipped, and the search goes on to
            // the next category.
            for (TariffCategory category : tariffOptions.getBookedTariffOptionsInCategories()) {
                // Checks only the first subcategory and its first service.
                if (category.getCode() != null &&
                        category.getCode().equals(ElmeLinPresenterImpl.AUTO_TOP_UP_TYPE) &&
                        category.getSubCategories() != null &&
                        category.getSubCategories().size() > 0 &&
                        category.getSubCategories().get(0).getServices() != null &&
                        category.getSubCategories().get(0).getServices().size() > 0) {
                    currentSoc = category.getSubCategories().get(0).getServices().get(0).getKiasCode();
                    break;
                }
            }
        }
        return currentSoc;
    }

    /**
     * The lookup chain runs from the client name in the customer info, to the user info keyed by
     * that name in the session, to its tariff name. A break at any step, or an empty tariff name,
     * yields "".
     */
    public String getPortalTariffName() {
        //get clientName from customer info
        if (AnalyticsSettings.getInstance().getCustomerInfo() != null &&
                AnalyticsSettings.getInstance().getCustomerInfo().getClientName() != null) {
            String clientName = AnalyticsSettings.getInstance().getCustomerInfo().getClientName();

            //find user info from session
            if (Session.getInstance().getData() != null &&
                    Session.getInstance().getData().getUserInfoMap() != null &&
                    Session.getInstance().getData().getUserInfoMap().containsKey(clientName)) {
                PublicUserInfo userInfo = Session.getInstance().getData().getUserInfoMap().get(clientName);

                //get tariff Name
                String tariffName = userInfo.getTariffName();
                if (tariffName != null && !tariffName.isEmpty()) {
                    return tariffName;
                }
            }
        }
        return "";
    }

    public void showVoucherSuccess(String message) {
        // The button on this success dialog decides where the user goes next and also dismisses
        // the dialog.
        DialogHelper.showIconDialog(getContext(),
                StringUtils.getString(R.string.topup_overview_voucher_confirmation_title),
                message,
                R.drawable.success,
                StringUtils.getString(R.string.topup_overview_voucher_confirmation_button),
                new ValenciaDialog.ButtonCallback() {
                    @Override
                    public void onClick(Dialog dialog) {
                        //Returns users back to the Home screen after a successful topup voucher flow.
                        //But not do so if the topup is done from the addon module
                        if(PreferenceHelper.getBoolean("isComingFromAddonToTopup",false)){
                            // The flag is cleared before navigating, so the next successful
                            // voucher returns home unless the addon module sets it again.
                            PreferenceHelper.putBoolean("isComingFromAddonToTopup",false);
                            NavigationHelper.openAddons(getContext());
                        }else {
                            NavigationHelper.openHome(getContext());
                        }
                        dialog.dismiss();
                    }
                })
                .show();
    }

    public void showVoucherError(String message) {
        // This is the error variant of the voucher dialog: it has no title, an error icon and a
        // button that only dismisses it.
        DialogHelper.showIconDialog(getContext(),
                null,
                message,
                R.drawable.error,
                StringUtils.getString(R.string.topup_overview_voucher_confirmation_button),
                new ValenciaDialog.ButtonCallback() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Orders balance options ascending by their amount strings parsed as doubles, so each amount
     * must be numeric or parsing throws.
     */
    private class TariffComparator implements Comparator<BalanceOption> {
        @Override
        public int compare(BalanceOption balanceOption1, BalanceOption balanceOption2) {
            if (Double.parseDouble(balanceOption1.getAmount()) > Double.parseDouble(balanceOption2.getAmount())) {
                return 1;
            } else if (Double.parseDouble(balanceOption1.getAmount()) < Double.parseDouble(balanceOption2.getAmount())) {
                return -1;
            }
            return 0;
        }
    }

    private String getTariffNameForAmount(double amount) {
        // getTariffNameForAmount expects at least one balance option, because the fallback below
        // reads the last element.
        List<BalanceOption> options = Session.getInstance().getData().getAccountInfo().getBalanceOptions();
        Collections.sort(options, new TariffComparator());
        // The largest option is the fallback, and the loop picks the first option whose amount
        // strictly exceeds the shortfall. Example: with options 10, 15 and 25, a shortfall of 12
        // picks 15, a shortfall of 15 picks 25, and a shortfall of 30 falls back to 25.
        BalanceOption tariffOption = options.get(options.size() - 1);
        for (int i = 0; i < options.size(); i++) {
            if (amount < Double.parseDouble(options.get(i).getAmount())) {
                tariffOption = options.get(i);
                break;
            }
        }

        return tariffOption.getTariffName();
    }

    private String buildWarningHtml() {
        // Up to three parts are joined with <br>. The discount warning comes first with no
        // separator, so when it is empty the text starts with <br>. A null offer list gives "".
        ArrayList<Offer> offerList = AnalyticsSettings.getInstance().getQuotaResponse().getDisplayOffers();
        StringBuilder warningMessage = new StringBuilder();
        if (offerList != null) {
            String passiveQC = buildPassiveWarning(offerList);

            String passiveAddon = buildPassiveOffersMessage(offerList);

            String almostPassiveAddon = buildAboutToBePassiveMessage(offerList);

            if (!StringUtils.isEmpty(passiveQC)) {
                warningMessage.append(passiveQC);
            }

            if (!StringUtils.isEmpty(passiveAddon)) {
                warningMessage.append("<br>");
                warningMessage.append(passiveAddon);
            }

            if (!StringUtils.isEmpty(almostPassiveAddon)) {
                warningMessage.append("<br>");
                warningMessage.append(almostPassiveAddon);
            }
        }
        return warningMessage.toString();
    }

    private String buildPassiveWarning(ArrayList<Offer> offerList) {
        String qcWarning = "";
        if (offerList != null) {
            // Only the first discount offer counts. If it is inactive, the passive message is
            // used; if active, the about-to-be-passive message with its remaining days. With no
            // discount offer the result is "".
            for (int i = 0; i < offerList.size(); i++) {
                if (offerList.get(i).isDiscount()) {
                    if (!offerList.get(i).isStatusActive()) {
                        qcWarning = "<b>" + StringUtils.getString(R.string.topup_overview_warning_qc_passive_state_message) + "</b>";
                        break;
                    } else {
                        String alertText = StringUtils.getString(R.string.topup_overview_warning_qc_about_passive_state_message, getRemainingDays(offerList.get(i)));
                        qcWarning = "<b>" + alertText + "</b>";
                        break;
                    }
                }
            }

        }
        return qcWarning;
    }

    private String buildPassiveOffersMessage(ArrayList<Offer> offerList) {
        String title = "<b>" + StringUtils.getString(R.string.topup_overview_warning_message_passive_offer) + "</b>";
        String message = "";
        // Each inactive non-discount offer becomes a bulleted line, and the bold title is
        // prepended only if at least one line was added.
        for (int i = 0; i < offerList.size(); i++) {
            if (!offerList.get(i).isDiscount()) {
                if (!offerList.get(i).isStatusActive()) {
                    message += "<br>";
                    message += "\u2022 " + offerList.get(i).getOfferName();
                }
            }
        }

        if (!StringUtils.isEmpty(message)) {
            message = title + message;
        }

        return message;
    }

    private String buildAboutToBePassiveMessage(ArrayList<Offer> offerList) {
        String title = "<b>" + StringUtils.getString(R.string.topup_overview_warning_message_about_to_be_passive_offer) + "</b>";
        String message = "";
        // Each active non-discount offer becomes a line with its name and remaining days, and the
        // title is added only when there are such lines.
        for (int i = 0; i < offerList.size(); i++) {
            if (!offerList.get(i).isDiscount()) {
                if (offerList.get(i).isStatusActive()) {
                    message += "<br>";
                    message += StringUtils.getString(R.string.topup_overview_warning_message_days_left, offerList.get(i).getOfferName(), getRemainingDays(offerList.get(i)));
                }
            }
        }

        if (!StringUtils.isEmpty(message)) {
            message = title + message;
        }

        return message;
    }

    private int getRemainingDays(Offer offer) {
        QuotaResponse quotaResponse = AnalyticsSettings.getInstance().getQuotaResponse();
        // Integer.MIN_VALUE is returned when the offer or the quota response is missing.
        int duration = Integer.MIN_VALUE;
        if (offer != null && quotaResponse != null) {
            // The rent cycle is looked up by the offer's instance id among the quota response's
            // rent cycles, and the offer computes its remaining days from it.
            duration = offer.getRemainingDaysFor(quotaResponse.findRentCycle(offer.getOfferInstId(), quotaResponse.getRentCycles()));
        }
        return duration;
    }
}
