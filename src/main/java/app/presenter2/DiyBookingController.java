/*
 * Drives a two-slider DIY plan screen: it loads a DiyModel through the repository, styles and
 * fills the chart, keeps the price, discount label, start text and cycle duration in step with the
 * slider positions, and books the chosen levels. Slider positions are read from the view on each
 * call and used as indexes into diyData's primary and secondary charge lists, so diyData must be
 * set by LoadDiyCallback before any pricing or booking method runs. Pricing splits on whether the
 * selection is unchanged, which decides between stored amounts, a matched combination's fee and
 * the sum of the two charges. Booking goes from startLoading to the confirmation dialog, then
 * onConfirmBooking and one of two request builders, and the inner callbacks report the result
 * through analytics and dialogs.
 */
package app.presenter2;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import com.elretec.Valencia.core.custom.ValenciaDialog;
import com.elretec.Valencia.diy.model.dto.BookingRequest;
import com.elretec.Valencia.diy.model.dto.DiyCombination;
import com.elretec.Valencia.diy.model.dto.InstanceBookingRequest;
import com.elretec.Valencia.diy.model.dto.LevelItem;
import com.elretec.Valencia.util.ui.TermsAndConditionOverLay;

import de.vodafone.callyaflex.R;

import analytics.Analytics;
import analytics.MapUtils;
import app.diy.DiyDataLoader;
import app.offer.Offer;
import app.offer.OfferParameter;
import app.usage.history.ChargeItem;
import app.usage.history.DiyModel;
import balance2.BalanceManager;
import chartmodel.BarEntry;
import androidx.core.content.ContextCompat;
import settings.AnalyticsSettings;
import app.response.ApiException;
import subscription.SubscriptionRequest;
import v9.VoidResponse;
import util.AmountFormatter;
import util.DeviceTypeUtils;
import util.DialogHelper;
import util.NavigationHelper;
import util.PreferenceHelper;
import util.StringUtils;

/**
 * Presenter for the DIY plan configurator with two sliders. Slider 0 (getSelectedIndex(0)) indexes
 * the primary charges (data level) and slider 1 indexes the secondary charges (unit level).
 * Returning users (isReturningUser) book an instance; first-time users book a combination.
 */
public class DiyBookingController extends DiyPresenter {

    /**
     * Protected and non-final so a subclass can put another loader in place before loadDiyData
     * runs; loading, booking, the terms overlay and every saved-data check go through it.
     */
    protected DiyDataLoader repository = new DiyDataLoader();

    /**
     * Null until LoadDiyCallback stores the loaded model; startLoading, updateCurrentLevels and
     * isUnchangedSelection test for null, while the pricing and booking helpers read it directly.
     */
    protected DiyModel diyData;

    /**
     * Hides the chart and shows the loader, then runs the repository request with the
     * returning-user flag; LoadDiyCallback receives the result.
     */
    protected void loadDiyData() {
        // Show progress state
        getView().setChartVisible(false);
        getView().showLoading();

        // Start loading the DIY data
        execute(repository.loadDiyData(getView().isReturningUser()), new LoadDiyCallback(this));
    }

    /**
     * Entered from the confirmation dialog's positive button; the transparent loader stays until
     * one of the booking callbacks calls showContent.
     */
    protected void onConfirmBooking() {

        // Show the transparent loader
        getView().showTransparentLoading();

        // Returning users book an instance, first time users book a combination
        if (getView().isReturningUser()) {
            bookReturningUser();
        } else {
            bookFirstTime();
        }

    }

    @Override
    public void onStart() {
        super.onStart();

        // First-time users leave the screen when analytics settings are disabled; returning users
        // are not affected by that setting. loadDiyData is called in both cases.
        if (!AnalyticsSettings.getInstance().isEnabled() && !getView().isReturningUser()) {
            getView().onBackPressed();
        }

        loadDiyData();
    }

    /**
     * Used here to open the booking confirmation; calls before the model has loaded are ignored
     * because the dialog texts index into diyData.
     */
    @Override
    public void startLoading() {

        // Nothing happens if we are not yet loaded
        if (diyData == null) {
            return;
        }

        showConfirmationDialog();
    }

    @Override
    public void stopLoading() {
        // Shows the progress bar, reapplies the bars and any saved slider positions, then
        // recomputes the price so the labels match the reset sliders.
        getView().showProgress();

        updateCurrentLevels();

        // Update the current price shown in the UI
        refreshPriceDisplay();
    }

    /**
     * Recomputes the price labels; for returning users the progress bar is visible only while the
     * sliders sit on the unchanged selection.
     */
    @Override
    public void refresh() {

        // Update the price
        refreshPriceDisplay();

        // If user has plans, then show or hide the progress bar according to the plan slider state
        if (getView().isReturningUser()) {

            // Show or hide the progress bar according to the plan slider selection
            if (isUnchangedSelection()) {
                getView().showProgress();
            } else {
                getView().hideProgress();
            }

        }
    }

    @Override
    public void release() {
        // Resets the shared AnalyticsSettings instance when the presenter is released.
        AnalyticsSettings.getInstance().reset();
    }

    /**
     * Exposes the private unchanged-selection check through the overridden DiyPresenter method.
     */
    @Override
    public boolean hasUnchangedSelection() {
        return isUnchangedSelection();
    }

    /**
     * Replaces every occurrence of {price}, {duration}, {units} and {data}; a null argument leaves
     * its placeholder in the text. Example: "{data} GB for {price}" with dataPlan "5" and price
     * "9,99" becomes "5 GB for 9,99".
     */
    public String fillTemplate(String template, String price, String days, String smsPlan, String dataPlan) {
        if (price != null) {
            template = template.replace("{price}", price);
        }

        if (days != null) {
            template = template.replace("{duration}", days);
        }

        if (smsPlan != null) {
            template = template.replace("{units}", smsPlan);
        }

        if (dataPlan != null) {
            template = template.replace("{data}", dataPlan);
        }

        return template;
    }

    /**
     * Wraps DialogHelper.createDialog and shows the dialog at once. The helper takes the negative
     * button before the neutral one, so the arguments are reordered here and any change to the
     * parameters must keep that mapping.
     */
    protected void showDialog(String title, String description, int icon,
            String positiveButtonText, ValenciaDialog.ButtonCallback positiveCallback,
            String neutralButtonText, ValenciaDialog.ButtonCallback neutralCallback,
            String negativeButtonText, ValenciaDialog.ButtonCallback negativeCallback,
            boolean isPositiveActionBold, Runnable initCallback) {
        DialogHelper.createDialog(getContext(), title, description, icon, 0,
                positiveButtonText, positiveCallback, negativeButtonText,
                negativeCallback,
                neutralButtonText, neutralCallback, null,
                true, false, isPositiveActionBold, initCallback).show();
    }

    /**
     * Title, message and both button texts switch on the returning-user flag. The positive button
     * starts booking and the cancel button has no callback; the Runnable passed as the init
     * callback opens the terms overlay for the repository's last offer code.
     */
    protected void showConfirmationDialog() {

        // Display first time or returning user dialog
        showDialog(getEnoughBalanceTitle(getView().isReturningUser()),
                buildEnoughBalanceMessage(getView().isReturningUser()),
                -1, getEnoughBalanceSubmitText(getView().isReturningUser()),
                new ValenciaDialog.ButtonCallback() {
                    @Override
                    public void onClick(Dialog dialog) {
                        onConfirmBooking();
                    }
                },
                null, null,
                getEnoughBalanceCancelText(getView().isReturningUser()),
                null,
                true,
                new Runnable() {
                    @Override
                    public void run() {
                        showTermsOverlay(repository.getLastOfferCode());
                    }
                }
        );
    }

    /**
     * hasPlans is the returning-user flag; each of these three text helpers picks between a
     * returning-user resource and a first-time resource.
     */
    private String getEnoughBalanceTitle(boolean hasPlans) {
        return StringUtils.getString(hasPlans ?
                R.string.diy_returning_users_enough_balance_confirmation_popup_title
                : R.string.first_time_diy_configuration_confirmation_popup_enough_balance_title);
    }

    private String getEnoughBalanceCancelText(boolean hasPlans) {
        return StringUtils.getString(hasPlans ?
                R.string.diy_returning_users_enough_balance_confirmation_popup_cancel_btn
                : R.string.first_time_diy_configuration_confirmation_popup_enough_balance_cancel);
    }

    private String getEnoughBalanceSubmitText(boolean hasPlans) {
        return StringUtils.getString(hasPlans ?
                R.string.diy_returning_users_enough_balance_confirmation_popup_submit_btn
                : R.string.first_time_diy_configuration_confirmation_popup_enough_balance_submit);
    }

    /**
     * Both branches pass the same five values in the same order (fee, duration, data level, unit
     * level, start text), so both resources must expect that order; only the format resource
     * differs. The fee is getCombinationFee for the current slider positions.
     */
    private String buildEnoughBalanceMessage(boolean hasPlans) {
        double fee = getCombinationFee(getView().getSelectedIndex(0), getView().getSelectedIndex(1));
        if (hasPlans) {
            return StringUtils.formatString(
                    R.string.diy_returning_users_enough_balance_confirmation_popup_message,
                    Offer.formatPrice(fee), getDurationText(), getDataLevel(), getUnitLevel(),
                    getStartingFromText());
        } else {
            return StringUtils.formatString(R.string.first_time_diy_configuration_confirmation_popup_enough_balance_description,
                    Offer.formatPrice(fee), getDurationText(), getDataLevel(), getUnitLevel(),
                    getStartingFromText());
        }
    }

    /**
     * First-time users outside a promotion always get the generic start text. Returning users and
     * promotions get it only when diyData is enabled; otherwise the text is formatted with
     * diyData's label.
     */
    protected String getStartingFromText() {
        if (getView().isReturningUser() || isPromotion()) {
            if (diyData.isEnabled()) {
                return StringUtils
                        .getString(R.string.first_time_diy_configuration_starting_from_enough_balance);
            } else {
                return StringUtils.formatString(R.string.diy_returning_users_starting_from,
                        diyData.getLabel());
            }
        } else {
            return StringUtils.getString(R.string.first_time_diy_configuration_starting_from_enough_balance);
        }
    }

    /**
     * Returning users read the unit code from the end offset and the count from the start offset;
     * first-time users use the range end and range start instead. Example: code 1 and count 4 give
     * "4 " followed by the weeks plural for 4. An unknown code leaves the plural empty, so the
     * result is the count and a trailing space.
     */
    protected String getDurationText() {
        // Duration unit codes: 0 days, 1 weeks, 2 months, 3 hours

        int durationUnitCode;
        int durationValue;
        if (getView().isReturningUser()) {
            durationUnitCode = diyData.getEndOffset();
            durationValue = diyData.getStartOffset();
        } else {
            durationUnitCode = diyData.getRangeEnd();
            durationValue = diyData.getRangeStart();
        }

        String durationText = "";
        if (1 == durationUnitCode) {
            durationText = getContext().getResources()
                    .getQuantityString(R.plurals.diy_weeks_android, durationValue);
        } else if (2 == durationUnitCode) {
            durationText = getContext().getResources()
                    .getQuantityString(R.plurals.diy_months_android, durationValue);
        } else if (0 == durationUnitCode) {
            durationText = getContext().getResources()
                    .getQuantityString(R.plurals.diy_days_android, durationValue);
        } else if (3 == durationUnitCode) {
            durationText = getContext().getResources()
                    .getQuantityString(R.plurals.diy_hours_android, durationValue);
        }
        return String.format("%s %s", durationValue, durationText);
    }

    /**
     * An empty offer code gives an overlay with an empty message. Otherwise the code itself is the
     * template: the fee is formatted and stripped of the euro sign, the unit level fills {units}
     * and the data level fills {data}.
     */
    private void showTermsOverlay(String offerCode) {
        String overlayContent = "";
        if (!StringUtils.isEmpty(offerCode)) {
            overlayContent = fillTemplate(
                    offerCode,
                    Offer.formatPrice(getCombinationFee(getView().getSelectedIndex(0), getView().getSelectedIndex(1)))
                            .replace(StringUtils.getString(R.string.balance_euro_sign), ""),
                    getDurationText(),
                    String.valueOf(getUnitLevel()),
                    String.valueOf(getDataLevel()));

        }
        new TermsAndConditionOverLay.Builder(getContext())
                .setMessage(overlayContent)
                .setButtonText(StringUtils.getString(R.string.general_overlay_dismiss_button_title))
                .setListener(null)
                .build().show();
    }

    /**
     * Opens the recharge screen with is_first_time_diy true for first-time users and false for
     * returning ones.
     */
    private void openFirstTimeFlow() {
        Bundle b = new Bundle();
        b.putBoolean("is_first_time_diy", !getView().isReturningUser());
        NavigationHelper.openRecharge(getContext(), b);
    }

    /**
     * The data slider index must be within the primary charge list; the level of the charge at
     * that index is returned.
     */
    protected int getDataLevel() {
        int sliderIndex = getView().getSelectedIndex(0);
        return diyData.getPrimaryCharges().get(sliderIndex).getLevel();
    }

    /**
     * Same as getDataLevel, for the unit slider and the secondary charge list.
     */
    protected int getUnitLevel() {
        int sliderIndex = getView().getSelectedIndex(1);
        return diyData.getSecondaryCharges().get(sliderIndex).getLevel();
    }

    /**
     * Tracks the start event, then sends the instance request; ReturningBookingCallback handles
     * the reply.
     */
    private void bookReturningUser() {
        Analytics.trackEvent(MapUtils.fillPlaceholders("DIY:bookDIY:start"));
        execute(repository.createOffersObservable(
                buildReturningBookingRequest()), new ReturningBookingCallback(this));
    }

    /**
     * Tracks the start event, then sends the combination request; FirstTimeBookingCallback handles
     * the reply.
     */
    private void bookFirstTime() {
        Analytics.trackEvent("DIY:bookDIY:start");
        execute(repository.
                createCombinationsObservable(buildFirstTimeBookingRequest()), new FirstTimeBookingCallback(this));
    }

    /**
     * Builds a one-element list holding an instance request named by diyData's title and
     * description. Each parameter carries the selected charge's level id in two positions, with
     * diyData's unit labelling the data level and its subtitle labelling the unit level.
     */
    private List<InstanceBookingRequest> buildReturningBookingRequest() {

        List<InstanceBookingRequest> bookingRequest = new ArrayList<>(1);

        ChargeItem primarySelectedValue = diyData.getPrimaryCharges()
                .get(getView().getSelectedIndex(0));
        ChargeItem secondarySelectedValue = diyData.getSecondaryCharges()
                .get(getView().getSelectedIndex(1));

        List<OfferParameter> parameterList = new ArrayList<>(2);
        parameterList.add(
                new OfferParameter(diyData.getUnit(), primarySelectedValue.getLevelId(),
                        "C_DATA_LEVEL",
                        primarySelectedValue.getLevelId(), "M"));
        parameterList.add(
                new OfferParameter(diyData.getSubtitle(), secondarySelectedValue.getLevelId(),
                        "C_UNIT_LEVEL",
                        secondarySelectedValue.getLevelId(), "M"));

        bookingRequest.add(new InstanceBookingRequest(diyData.getTitle(), diyData.getDescription(),
                parameterList, 1));

        return bookingRequest;
    }

    /**
     * Same shape as the returning request, but the parameters carry empty leading strings and "A"
     * instead of "M", and the request has no description.
     */
    private List<BookingRequest> buildFirstTimeBookingRequest() {
        List<BookingRequest> bookingRequest = new ArrayList<>(1);

        ChargeItem primarySelectedValue = diyData.getPrimaryCharges()
                .get(getView().getSelectedIndex(0));
        ChargeItem secondarySelectedValue = diyData.getSecondaryCharges()
                .get(getView().getSelectedIndex(1));

        List<OfferParameter> parameterList = new ArrayList<>(2);
        parameterList.add(
                new OfferParameter("", "",
                        "C_DATA_LEVEL",
                        primarySelectedValue.getLevelId(), "A"));
        parameterList.add(
                new OfferParameter("", "",
                        "C_UNIT_LEVEL",
                        secondarySelectedValue.getLevelId(), "A"));

        bookingRequest.add(new BookingRequest(diyData.getTitle(), parameterList, 1));

        return bookingRequest;
    }

    /**
     * Runs only while the firstInstallation preference is false. FirstInstallationCallback sets
     * the flag on success only, so after a failed request the next completed load tries again.
     */
    final void registerFirstInstallation() {

        if (!PreferenceHelper.getBoolean("firstInstallation")) {
            executeQuietly(new SubscriptionRequest().fetch(), new FirstInstallationCallback(this));
        }
    }

    /**
     * Shows the discounted price only when the selection is unchanged and saved data exists,
     * otherwise the undiscounted price; then updates the start text, the discount label and the
     * cycle duration line.
     */
    final void refreshPriceDisplay() {

        String priceText;

        // Refresh price content
        if (hasUnchangedSelection() && repository.isLastDataSaved()) {
            priceText = formatPrice(true, true);
        } else {
            priceText = formatPrice(false, true);
        }

        getView().showPrice(priceText);

        updateStartingFromText();

        // Refresh discount label
        if (hasDiscount(getView().getSelectedIndex(0), getView().getSelectedIndex(1))) {
            // The label carries the discounted price from getPrice(true) and appears only once the
            // sliders leave the unchanged selection.
            priceText = AmountFormatter.formatLabel(
                    StringUtils.formatString(R.string.first_time_diy_configuration_discount_title,
                            AmountFormatter.format(getPrice(true)))
            );

            // Discount label is shown only if the selection was modified
            if (!isUnchangedSelection()) {
                getView().showDiscount(priceText);
            } else {
                getView().hideDiscount();
            }

        } else {
            getView().hideDiscount();
        }

        // The line is the cycle prefix text, a space and getDurationText's result.
        String durationText = String
                .format("%s %s", StringUtils.getString(R.string.diy_cycle_duration_for), getDurationText());
        getView().showCycleDuration(durationText);
    }

    /**
     * Unlike getStartingFromText this ignores isPromotion: first-time users always get the generic
     * text, and returning users get diyData's label only when diyData is not enabled.
     */
    private void updateStartingFromText() {
        getView().showStartDate(
                (!getView().isReturningUser() || diyData.isEnabled()) ? StringUtils
                        .getString(R.string.first_time_diy_configuration_starting_from_enough_balance)
                        : StringUtils
                                .formatString(R.string.diy_returning_users_starting_from,
                                        diyData.getLabel())
        );
    }

    /**
     * Slider 0 is restored from selectedEnd and slider 1 from selectedStart. The restore must come
     * after setBars, which resets the sliders.
     */
    final void updateCurrentLevels() {

        // Mandatory check
        if (diyData == null) {
            return;
        }

        // Reset current sliders level and modify it if needed
        List<BarEntry> barList = new ArrayList<>(2);
        // Primary plan first and secondary second, so bar order matches slider indexes 0 and 1.
        barList.add(diyData.getPrimaryPlan());
        barList.add(diyData.getSecondaryPlan());
        getView().setBars(barList);

        // If there is a saved data, then restore user selections on the plan sliders
        if (repository.isLastDataSaved()) {
            getView().setSelectedIndex(0, diyData.getSelectedEnd());
            getView().setSelectedIndex(1, diyData.getSelectedStart());
        }
    }

    /**
     * Changes the two plans of data in place; LoadDiyCallback calls it before updateCurrentLevels
     * hands the plans to the view. Null data is skipped.
     */
    final void applyChartStyles(DiyModel data) {

        if (data == null) {
            return;
        }

        // The light font is loaded from the assets on every call.
        Typeface patternTypeface = Typeface
                .createFromAsset(getContext().getAssets(), "fonts/SourceSansPro/SourceSansPro-Light.ttf");
        // Phones and tablets get sizes 18 and 10, any other device type gets 25 and 13; the floats
        // are cast to int when set.
        float primaryFontSize = DeviceTypeUtils.isTablet() || DeviceTypeUtils.isPhone() ?
                18.0F
                : 25.0F;
        float secondaryFontSize = DeviceTypeUtils.isTablet() || DeviceTypeUtils.isPhone() ?
                10.0F
                : 13.0F;

        // Apply colors for data plan
        BarEntry dataPlan = data.getPrimaryPlan();
        // Both plans get the same white text colours, typeface and sizes; only the background,
        // current-range and current-value colours differ between the data and unit resources.
        dataPlan.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.diyDataBgColor));
        dataPlan.setCurrentInBetweenColor(ContextCompat
                .getColor(getContext(), R.color.diyDataBgColorCurrentInbetween));
        dataPlan.setCurrentOutsideColor(ContextCompat
                .getColor(getContext(), R.color.diyDataBgColorCurrentOutside));
        dataPlan.setPrimaryTextColor(ContextCompat.getColor(getContext(), R.color.white));
        dataPlan.setCurrentValueTextColor(ContextCompat
                .getColor(getContext(), R.color.diyDataCurrentValueTextColor));
        dataPlan.setSecondaryTextColor(ContextCompat.getColor(getContext(), R.color.white));
        dataPlan.setPrimaryTextSize((int) primaryFontSize);
        dataPlan.setTypeface(patternTypeface);
        dataPlan.setSecondaryTextSize((int) secondaryFontSize);

        // Apply colors for sms plan
        BarEntry smsUnitPlan = data.getSecondaryPlan();
        smsUnitPlan.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.diyUnitBgColor));
        smsUnitPlan.setCurrentInBetweenColor(ContextCompat
                .getColor(getContext(), R.color.diyUnitBgColorCurrentInbetween));
        smsUnitPlan.setCurrentOutsideColor(ContextCompat
                .getColor(getContext(), R.color.diyUnitBgColorCurrentOutside));
        smsUnitPlan.setPrimaryTextColor(ContextCompat.getColor(getContext(), R.color.white));
        smsUnitPlan.setCurrentValueTextColor(ContextCompat
                .getColor(getContext(), R.color.diyUnitCurrentValueTextColor));
        smsUnitPlan.setSecondaryTextColor(ContextCompat.getColor(getContext(), R.color.white));
        smsUnitPlan.setPrimaryTextSize((int) primaryFontSize);
        smsUnitPlan.setTypeface(patternTypeface);
        smsUnitPlan.setSecondaryTextSize((int) secondaryFontSize);
    }

    /**
     * isPassive is true for result code "1" in the booking callbacks and false for a normal
     * success. The three values passed after the event name are the passive or active state,
     * getTrackingCategory's result and returning or firsttime.
     */
    final void trackBookingResult(boolean isPassive) {
        String stateText = isPassive ? "passive" : "active";
        String subscriptionState = getView().isReturningUser() ? "returning" : "firsttime";

        Analytics.trackEvent(MapUtils.fillPlaceholders("DIY:bookDIY:finish:0,1,2", stateText, getTrackingCategory(), subscriptionState));
    }

    /**
     * The fee check comes first, so "DIY_MeltaLor" is reported only when the combination fee
     * equals -1.
     */
    private String getTrackingCategory() {
        String trackingCategory = "DIY";
        // The default category is kept only when the fee is -1 and isPromotion is false.
        if (getCombinationFee(getView().getSelectedIndex(0), getView().getSelectedIndex(1)) != -1) {
            trackingCategory = "DIY_DISCOUNT";

        } else if (isPromotion()) {
            trackingCategory = "DIY_MeltaLor";
        }

        return trackingCategory;
    }

    /**
     * Shown after a passive result: the positive button opens the recharge flow and the negative
     * one goes home; no neutral button or init callback is set and the positive text is not bold.
     */
    final void showBookingSuccessDialog(String message) {

        showDialog(null, message, R.drawable.success,
                StringUtils.getString(R.string.diy_book_success_dialog_passive_recharge_now),
                new ValenciaDialog.ButtonCallback() {
                    @Override
                    public void onClick(Dialog dialog) {
                        openFirstTimeFlow();
                    }
                },
                null, null,
                StringUtils.getString(R.string.diy_book_success_dialog_passive_recharge_later),
                new ValenciaDialog.ButtonCallback() {
                    @Override
                    public void onClick(Dialog dialog) {
                        NavigationHelper.openHome(getContext());
                    }
                },
                false, null);
    }

    /**
     * The done button opens the quick check; for first-time users it also calls close(), while
     * returning users stay on the screen.
     */
    final void showBookedSuccessfully() {
        DialogHelper.createInfoDialog(getContext(), null,
                StringUtils.getString(R.string.diy_returning_users_booked_successfully_popup_description),
                R.drawable.success,
                StringUtils
                        .getString(R.string.diy_returning_users_booked_successfully_popup_done_button),
                new ValenciaDialog.ButtonCallback() {
                    @Override
                    public void onClick(Dialog dialog) {
                        getView().openQuickCheck();

                        if (!getView().isReturningUser()) {
                            close();
                        }
                    }
                }).show();
    }

    /**
     * First-time users, and views where isDataAvailable is true, never count as unchanged. With
     * saved data the sliders are compared with selectedEnd and selectedStart, and a saved pair of
     * -1 and -1 counts as unchanged for any slider position; without saved data they are compared
     * with startDay and endDay. Example: saved selectedEnd 3 and selectedStart 1 match only
     * sliders 3 and 1.
     */
    private boolean isUnchangedSelection() {

        // Without loaded data the selection counts as unchanged
        if (diyData == null) {
            return true;
        }

        if (!getView().isReturningUser() || getView().isDataAvailable()) {
            return false;
        }

        int primaryChargeIndex = getView().getSelectedIndex(0);
        int secondaryChargeIndex = getView().getSelectedIndex(1);

        if (repository.isLastDataSaved()) {
            return ((primaryChargeIndex == diyData.getSelectedEnd()) && (secondaryChargeIndex == diyData.getSelectedStart())) || (
                    diyData.getSelectedEnd() == -1
                            && diyData.getSelectedStart() == -1);
        }

        return (diyData.getStartDay() == primaryChargeIndex) && (diyData.getEndDay()
                == secondaryChargeIndex);
    }

    /**
     * Looks for the first combination whose level list has a data level with the selected primary
     * charge's id and a unit level with the selected secondary charge's id. A discount exists only
     * when such a combination is found and its discount rate is non-null with a non-zero measure
     * value.
     */
    protected boolean hasDiscount(int primaryIndex, int secondaryIndex) {
        ChargeItem dataCharge = diyData.getPrimaryCharges().get(primaryIndex);
        ChargeItem unitCharge = diyData.getSecondaryCharges().get(secondaryIndex);

        // Find the combination matching both selected levels
        DiyCombination selectedCombination = null;
        for (DiyCombination combination : diyData.getCombinations()) {
            boolean isComboMatch = false;
            boolean isUnitMatch = false;
            for (LevelItem level : combination.getLevelList()) {
                if (level.isDataLevel() && dataCharge.getLevelId()
                        .equals(level.getLevelId())) {
                    isComboMatch = true;
                } else if (level.isUnitLevel() && unitCharge.getLevelId()
                        .equals(level.getLevelId())) {
                    isUnitMatch = true;
                }
            }
            if (isComboMatch && isUnitMatch) {
                selectedCombination = combination;
                break;
            }
        }

        if (selectedCombination != null) {
            if (selectedCombination.getDiscountRate() != null) {
                // No discount if the rate is 0
                if (selectedCombination.getDiscountRate().getMeasureValue() == 0) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    protected boolean isPromotion() {
        return false;
    }

    /**
     * For an unchanged selection with saved data it returns diyData's discount, or the summed
     * price when that is null; without saved data it returns the summed price. For a changed
     * selection it returns the fee of the first combination matching both levels, using the same
     * matching as hasDiscount, else the summed price. Both indexes must be in range of their
     * charge lists.
     */
    protected double getCombinationFee(int primaryIndex, int secondaryIndex) {

        if (isUnchangedSelection()) {
            if (repository.isLastDataSaved()) {
                Double price = diyData.getDiscount();
                return price == null ? getTotalPrice(primaryIndex, secondaryIndex) : price;
            } else {
                return getTotalPrice(primaryIndex, secondaryIndex);
            }

        } else {
            ChargeItem dataCharge = diyData.getPrimaryCharges().get(primaryIndex);
            ChargeItem unitCharge = diyData.getSecondaryCharges().get(secondaryIndex);

            // Find the combination matching both selected levels
            DiyCombination selectedCombination = null;
            for (DiyCombination combination : diyData.getCombinations()) {
                boolean isComboMatch = false;
                boolean isUnitMatch = false;
                for (LevelItem level : combination.getLevelList()) {
                    if (level.isDataLevel() && dataCharge.getLevelId()
                            .equals(level.getLevelId())) {
                        isComboMatch = true;
                    } else if (level.isUnitLevel() && unitCharge.getLevelId()
                            .equals(level.getLevelId())) {
                        isUnitMatch = true;
                    }
                }
                if (isComboMatch && isUnitMatch) {
                    selectedCombination = combination;
                    break;
                }
            }

            return selectedCombination != null ? selectedCombination.getFee().getAmount()
                    : getTotalPrice(primaryIndex, secondaryIndex);
        }
    }

    /**
     * When the selection is unchanged and saved data exists, it sums the stored primary and
     * secondary amounts and ignores the indexes; otherwise it sums the amounts of the charges at
     * the given indexes. Example: charges of 3.0 and 2.5 give 5.5.
     */
    private double getTotalPrice(int primaryIndex, int secondaryIndex) {
        if (isUnchangedSelection() && repository.isLastDataSaved()) {
            return diyData.getPrimaryAmount() + diyData.getSecondaryAmount();
        } else {
            return diyData.getPrimaryCharges()
                    .get(primaryIndex).getAmount()
                    + diyData.getSecondaryCharges().get(secondaryIndex).getAmount();
        }
    }

    /**
     * Unchanged with saved data: the discounted price treats getCombinationFee as a percentage, so
     * a total of 10.0 and a fee of 20 give 10.0 - 2.0 = 8.0, while a fee of -1 or an undiscounted
     * request gives the plain total. Unchanged without saved data: diyData's amount. Changed: the
     * combination fee when isDiscountedPrice agrees with hasDiscount, otherwise the summed
     * charges.
     */
    protected double getPrice(boolean isDiscountedPrice) {
        int primarySelected = getView().getSelectedIndex(0);
        int secondarySelected = getView().getSelectedIndex(1);

        double price;
        if (isUnchangedSelection()) {
            if (repository.isLastDataSaved()) {
                if (isDiscountedPrice) {
                    double discountRate = getCombinationFee(primarySelected, secondarySelected);
                    if (discountRate != -1.0) {
                        double discountedAmount =
                                getTotalPrice(primarySelected, secondarySelected) * (
                                        discountRate / 100);
                        price = getTotalPrice(primarySelected, secondarySelected) - discountedAmount;
                    } else {
                        price = getTotalPrice(primarySelected, secondarySelected);
                    }
                } else {
                    price = getTotalPrice(primarySelected, secondarySelected);
                }
            } else {
                price = diyData.getAmount();
            }
        } else {

            if ((isDiscountedPrice && hasDiscount(primarySelected, secondarySelected))
                    || (!isDiscountedPrice && !hasDiscount(primarySelected, secondarySelected))) {
                price = getCombinationFee(primarySelected, secondarySelected);
            } else {
                price = getTotalPrice(primarySelected, secondarySelected);
            }
        }

        return price;
    }

    /**
     * Formats getPrice's result and always appends a space, followed by the euro sign only when
     * showCurrency is true.
     */
    protected String formatPrice(boolean isDiscountedPrice, boolean showCurrency) {
        double price = getPrice(isDiscountedPrice);

        return AmountFormatter.format(price) + " " + (
                showCurrency ? StringUtils.getString(
                        R.string.balance_euro_sign)
                        : "");
    }

    /**
     * Handles the combination booking reply. Error result code "1" is treated as a passive
     * success: it is tracked as passive and the returned action shows the recharge dialog. Any
     * other code is tracked as an error, the content is shown again and no action is returned.
     */
    class FirstTimeBookingCallback extends RequestCallback<BookingRequest> {

        final DiyBookingController controller;

        FirstTimeBookingCallback(DiyBookingController byReference) {
            controller = byReference;
        }

        @Override
        protected ErrorResult createResultHandler(ApiException ex) {

            // Track the booking error result and perform booking result action if needed
            if (ex.getResultCode().equals("1")) {
                controller.trackBookingResult(true);
                return new FirstTimeSuccessAction(this);
            } else {
                Analytics.trackEvent("DIY:bookDIY:error");
            }

            controller.getView().showContent();

            return null;
        }

        @Override
        public void onSuccess(BookingRequest request, boolean fromCache) {

            // A normal success restores the content, is tracked as active and then shows the
            // booked dialog.
            controller.getView().showContent();

            // Track the booking result
            controller.trackBookingResult(false);

            controller.showBookedSuccessfully();
        }

        /**
         * Restores the content before showing the passive success dialog; the error passed in is
         * not read.
         */
        class FirstTimeSuccessAction implements ErrorResult {

            final FirstTimeBookingCallback callback;

            FirstTimeSuccessAction(FirstTimeBookingCallback holder) {
                callback = holder;
            }


            @Override
            public void onComplete(ApiException error) {

                callback.controller.getView().showContent();

                callback.controller.showBookingSuccessDialog(StringUtils.getString(R.string.diy_book_success_dialog_passive_description));
            }
        }
    }

    /**
     * Same result handling as FirstTimeBookingCallback, for instance bookings.
     */
    class ReturningBookingCallback extends RequestCallback<InstanceBookingRequest> {

        final DiyBookingController controller;

        ReturningBookingCallback(DiyBookingController byReference) {
            controller = byReference;
        }

        @Override
        protected ErrorResult createResultHandler(ApiException ex) {

            // Get the booking result code
            String resultCode = ex.getResultCode();

            // Track the booking error result and perform booking result action if needed
            if (resultCode.equals("1")) {
                controller.trackBookingResult(true);
                return new PassiveSuccessAction(this);
            } else {
                Analytics.trackEvent("DIY:bookDIY:error");
            }

            controller.getView().showContent();

            return null;
        }

        @Override
        public void onSuccess(InstanceBookingRequest request, boolean fromCache) {

            controller.getView().showContent();

            // Track the booking result
            controller.trackBookingResult(false);

            controller.showBookedSuccessfully();
        }


        /**
         * Shows the passive success dialog first and restores the content after it, the reverse of
         * the first-time action.
         */
        class PassiveSuccessAction implements ErrorResult {

            final ReturningBookingCallback callback;

            PassiveSuccessAction(ReturningBookingCallback holder) {
                callback = holder;
            }


            @Override
            public void onComplete(ApiException error) {

                callback.controller.showBookingSuccessDialog(StringUtils.getString(R.string.diy_book_success_dialog_passive_description));

                callback.controller.getView().showContent();

            }
        }


    }

    /**
     * On success it stores the firstInstallation flag, turns on data sharing and records the
     * current time in milliseconds as launchDate. Errors get EmptyAction, which does nothing, so
     * none of these preferences change.
     */
    class FirstInstallationCallback extends RequestCallback<VoidResponse> {

        final DiyBookingController controller;

        FirstInstallationCallback(DiyBookingController byReference) {
            controller = byReference;
        }

        @Override
        protected ErrorResult createResultHandler(ApiException ex) {
            return new EmptyAction(this);
        }

        @Override
        public void onSuccess(VoidResponse data,
                boolean fromCache) {

            // Save the first installation event and enable the data sharing by default
            PreferenceHelper.putBoolean("firstInstallation", true);
            PreferenceHelper.putBoolean("dataShareEnabled", true);

            // Save the very first launch date into the application preferences
            PreferenceHelper.putLong("launchDate",
                    Calendar.getInstance().getTimeInMillis());
        }

        class EmptyAction implements ErrorResult {

            final FirstInstallationCallback callback;

            EmptyAction(FirstInstallationCallback holder) {
                callback = holder;
            }

            @Override
            public void onComplete(ApiException error) {

                // Empty callback
            }
        }


    }

    /**
     * On error only the balances are updated with null and no action is returned; the loader shown
     * by loadDiyData is not cleared here.
     */
    class LoadDiyCallback extends RequestCallback<DiyModel> {

        final DiyBookingController controller;

        LoadDiyCallback(DiyBookingController byReference) {
            controller = byReference;
        }

        @Override
        protected ErrorResult createResultHandler(ApiException exception) {

            BalanceManager.getInstance().updateBalances(null);
            return null;
        }

        /**
         * diyData is assigned before styling, slider setup and pricing because all three read it;
         * old plans are cleared before updateCurrentLevels sets the new bars, and the
         * first-installation check runs only after a successful load.
         */
        @Override
        public void onSuccess(DiyModel data, boolean isFromCache) {

            // Remove the old sliders
            controller.getView().clearPlans();

            // Present the chart
            controller.getView().setChartVisible(true);

            // Register current diy data instance
            controller.diyData = data;

            // Apply chart styles
            controller.applyChartStyles(data);

            controller.getView().showProgress();

            // Reset current sliders level and modify it if needed
            controller.updateCurrentLevels();

            // Update the current price
            controller.refreshPriceDisplay();

            // Display the chart completely
            controller.getView().showContent();

            // After the diy data is loaded, handle the first installation event if needed
            controller.registerFirstInstallation();
        }
    }
}
