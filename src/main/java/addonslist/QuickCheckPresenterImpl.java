/*
 * Drives the quick-check screen. It loads the quota through AddonRepository and turns the primary
 * offer's data and unit usage into a two-section meter chart. It also runs the confirmation
 * dialogs for booking, cancelling and refilling add-ons. Each network call goes through subscribe
 * with one of the package's callback classes, and those callbacks call back into package-private
 * methods such as showChartResult, showBookingSuccess and showRefillInsufficient. buildChart fills
 * the usage, quota and offer fields that the refill dialog, onRefillRequested and RefillCallback
 * read later, so those paths expect a chart to have been built first.
 */
package addonslist;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;

import app.offer.Offer;
import app.offer.OfferParameter;
import app.offer.UtcDateTime;

import com.elretec.Valencia.core.app.BaseApplication;
import com.elretec.Valencia.core.custom.ValenciaDialog;
import com.elretec.Valencia.diy.model.dto.BookingRequest;
import com.elretec.Valencia.diy.model.dto.DiyOfferCatalog;
import com.elretec.Valencia.util.ui.TermsAndConditionOverLay;

import de.vodafone.callyaflex.R;

import app.quota.QuotaResponse;
import app.quota.QuotaUsage;
import app.quota.RentCycle;
import app.quota.SelectionHolder;

import subscription.SubscriptionService;

import repository.AddonRepository;

import app.addon.AddonItem;
import app.addon.AddonSection;

import analytics.Analytics;

import session.Session;

import mc.ChartContext;

import n5.AccountDetails;

import balance.BalanceInfoResponse;

import nc.MeterChartModel;
import nc.MeterNote;
import nc.BubbleConfig;
import nc.IconStyle;
import nc.MeterBar;
import nc.MeterModel;
import nc.SymbolStyle;
import nc.TextStyle;

import oc.GraphicsUtils;

import settings.AnalyticsSettings;

import notification.OfferApi;

import subscription.SubscriptionRequest;

import app.util.DateUtils;
import util.DeviceTypeUtils;
import util.DialogHelper;
import util.PreferenceHelper;
import util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * buildChart hands this presenter to the chart model as its ChartContext, so section notes and
 * refill taps from the chart come back to the methods below.
 */
public class QuickCheckPresenterImpl extends QuickCheckPresenter implements ChartContext {
    /**
     * Category keys looked up in the selected catalog to find the data and unit refill offers.
     * When an offer is not found, the field stays null, which turns off that bar's highlight and
     * makes onRefillRequested return without a dialog.
     */
    private static final String CATEGORY_DATA_REFILL = "C_DATA_REFILL";
    private static final String CATEGORY_UNITS_REFILL = "C_UNIT_REFILL";
    /**
     * Property spec names for the cycle unit and cycle value. buildChart reads them for the
     * primary offer's cycle length, and formatCycle reads them for the terms overlay text.
     */
    private static final String CYCLE_UNIT_PARAMETER = "C_CYCLE_UNIT";
    private static final String CYCLE_VALUE_PARAMETER = "C_CYCLE_VALUE";
    /**
     * Keys into the session flags map whose texts become the notes shown over an empty data or
     * units section.
     */
    private static final String DATA_CONSUMPTION_ID = "dataConsumption";
    private static final String UNIT_CONSUMPTION_ID = "unitsConsumption";

    /**
     * Add-on list from the last shown result. It starts empty, so loadAddons and onRefresh show an
     * empty list until showChartResult replaces it.
     */
    private List<AddonItem> addons = new ArrayList<>();

    private final AddonRepository addonService = new AddonRepository();
    /**
     * Used by recordLaunch for both the first-install request and the daily settings request.
     */
    private final SubscriptionRequest settingsService = new SubscriptionRequest();
    /**
     * Used only by refreshSummary to fetch balances after a refill.
     */
    private final BalanceInfoResponse refreshService = new BalanceInfoResponse();

    /**
     * Selected catalog from the last result, sent back with the next loadQuickCheck fetch. It is
     * null before the first load.
     */
    private DiyOfferCatalog offerModel;
    /**
     * Primary offer of the last built chart; getPriceText reads its instance id.
     */
    private Offer currentOffer;
    private com.elretec.Valencia.diy.model.dto.Offer dataRefillOffer, unitRefillOffer;
    /**
     * Per-build values that buildChart resets at its start. dataQuota and unitsQuota grow by the
     * extras quota when an extras bar is built, while the Display copies keep the base quota used
     * in the refill dialog.
     */
    private String offerId = null, offerCode = null;
    private int cycleLength = 0, remainingDays = 0;
    private int dataUsed = 0, dataQuota = 0, dataQuotaDisplay = 0, unitsUsed = 0, unitsQuota = 0, unitsQuotaDisplay = 0;
    private int dataPercent = 0, unitsPercent = 0;
    private String remainingDaysText = null;

    /**
     * Sections of the last built chart, which RefillCallback walks to clear a highlight. The field
     * is null until a build has reached the chart step.
     */
    ArrayList<MeterModel> chartSections;
    private MeterModel dataSection, unitSection;
    private ArrayList<MeterBar> dataBars, unitBars;
    /**
     * Section type and bar id of the pending refill, set by onRefillRequested: 1 and 11 for data,
     * 2 and 20 for units, 0 and 0 when none is pending.
     */
    int selectedSection = 0, selectedItemType = 0;
    private boolean passive;
    /**
     * Last quota response. ConsumptionCallback and buildChart set it, and getPriceText reads its
     * rent cycles.
     */
    QuotaResponse product;

    @Override
    public void loadAddons() {
        // Pushes the current list to the view twice: once directly and once wrapped in a single
        // section named All.
        this.getView().showAddons(addons);
        AddonSection section = new AddonSection("All", addons, null);
        this.getView().showAddonsList(section);
    }

    @Override
    public void bookAddon(final AddonItem addon) {
        String title = addon.getTitle();
        String price = Offer.formatPrice(addon.getPrice());
        String label = addon.getLabel();

        // The popup text takes the title, the price formatted by Offer.formatPrice and the label,
        // in that order.
        String message = StringUtils.getFormattedString(R.string.addon_overview_book_popup_description, title, price, label);

        // Only the proceed button starts the booking. The cancel button dismisses the dialog, and
        // the cancel callback does nothing.
        DialogHelper.showActionDialog(this.getContext(), title, message, 0, StringUtils.getString(R.string.addon_overview_book_popup_proceed), new ValenciaDialog.ButtonCallback() {
            @Override
            public void onClick(Dialog dialog) {
                QuickCheckPresenterImpl.this.performBooking(addon);
            }
        }, StringUtils.getString(R.string.addon_overview_book_popup_cancel), new ValenciaDialog.ButtonCallback() {
            @Override
            public void onClick(Dialog dialog) {
                dialog.dismiss();
            }
        }, new ValenciaDialog.CancelCallback() {
            @Override
            public void onCancel(Dialog dialog) {

            }
        }).show();
    }

    /**
     * Books exactly one add-on, its category as the offer id and its id as the instance. The true flag
     * is passed through to bookAddons as is.
     */
    private void performBooking(AddonItem addon) {
        List<BookingRequest> requests = buildAddonList(addon.getCategory(), addon.getAddonId());
        // The loader stays up until BookingCallback restores content on an error or the success
        // dialog's done button does.
        this.getView().showLoading();
        this.subscribe(new SubscriptionService().bookAddons(requests, true), new BookingCallback(this, addon));
    }

    /**
     * Shared by booking and cancellation success. The content view comes back only when the done
     * button is pressed.
     */
    final void showBookingSuccess(String message) {
        DialogHelper.showSuccessDialog(this.getContext(), null, message, R.drawable.success, StringUtils.getString(R.string.addon_overview_success_book_popup_done), new ValenciaDialog.ButtonCallback() {
            @Override
            public void onClick(Dialog dialog) {
                QuickCheckPresenterImpl.this.getView().showContent();
            }
        }).show();
    }

    final void showBookingFailure(String message) {
        // Content is restored before the dialog opens, and the cancel button and the back cancel
        // callback both restore it again.
        this.getView().showContent();
        DialogHelper.showActionDialog(this.getContext(), StringUtils.getString(R.string.addon_overview_failure_book_popup_title),
                message, 0,
                StringUtils.getString(R.string.addon_overview_failure_book_popup_submit), new ValenciaDialog.ButtonCallback() {
                    @Override
                    public void onClick(Dialog dialog) {
                        QuickCheckPresenterImpl.this.getView().navigateToTopUp();
                    }
                }, StringUtils.getString(R.string.addon_overview_failure_book_popup_cancel), new ValenciaDialog.ButtonCallback() {
                    @Override
                    public void onClick(Dialog dialog) {
                        QuickCheckPresenterImpl.this.getView().showContent();
                    }
                }, new ValenciaDialog.CancelCallback() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        QuickCheckPresenterImpl.this.getView().showContent();
                    }
                }).show();

    }

    /**
     * Wraps one BookingRequest in a single-element list, because bookAddons and cancelAddons take
     * lists. Both callers pass the add-on's category first and its id second.
     */
    private List<BookingRequest> buildAddonList(String addonId, String addonCode) {
        List<BookingRequest> requests = new ArrayList<>(1);
        requests.add(new BookingRequest(addonId, addonCode));
        return requests;
    }

    @Override
    public boolean isPassive() {
        // This is the last value hasPassiveOffer set, and it is false until the first load.
        return this.passive;
    }

    @Override
    public void loadQuickCheck(boolean fetch, boolean cached, boolean updateBalances) {
        // An inactive AnalyticsSettings shows the expired screen and stops the session without
        // fetching anything.
        if (!AnalyticsSettings.getInstance().isActive()) {
            getView().showSessionExpired();
            stopSession();
            return;
        }
        // A cached load skips the loading indicator. The view leaves loading when
        // ConsumptionCallback calls showContent.
        if (!cached) {
            this.getView().showLoading();
        }
        // The updateBalances flag reaches ConsumptionCallback as showResult. offerModel is null on
        // the first call and afterwards holds the catalog from the last result.
        this.subscribe(this.addonService.fetchAddonList(cached, offerModel), new ConsumptionCallback(this, updateBalances));
    }

    final void showChartResult(SelectionHolder result, boolean updateBalances) {

        this.getView().showContent();
        this.getView().showContent();
        // Kept so that the next loadQuickCheck fetch sends it back.
        this.offerModel = result.getSelectedDto();
        // Three outcomes: no remaining offers hides everything; a passive primary offer shows the
        // no-money texts; otherwise the chart is built and shown.
        if (result.getQuotaResponse().extractRemainingOffers() == null) {
            this.getView().hideAllViews();
        } else {
            // hasPassiveOffer also sets the passive flag and tracks an analytics event, so each
            // shown result updates isPassive.
            if (hasPassiveOffer(result.getQuotaResponse())) {
                showPassiveState(result.getQuotaResponse());
                // The add-on list is refreshed on both the passive and the active path.
                addons = addonService.toAddonItems(result.getQuotaResponse());
            } else {
                addons = addonService.toAddonItems(result.getQuotaResponse());
                MeterChartModel model = null;
                // An empty or null visible-offer list skips buildChart, and the screen falls
                // through to hideAllViews.
                if (result.getQuotaResponse() != null &&
                        result.getSelectedDto().getVisibleOffers() != null &&
                        !result.getSelectedDto().getVisibleOffers().isEmpty()) {
                    model = this.buildChart(result);
                }
                if (model != null) {
                    this.getView().showMeterData(addons, model, updateBalances);
                } else {
                    this.getView().hideAllViews();
                }
                this.getView().onRefreshComplete();
                this.getView().showContent();
            }
        }
        // Runs on every path, so the refresh indicator ends even when everything is hidden.
        this.getView().onRefreshComplete();
    }

    private boolean hasPassiveOffer(QuotaResponse usageSummary) {
        // A null summary or a null remaining-offer list returns false with no side effect and
        // leaves the flag as it was.
        if (usageSummary != null &&
                usageSummary.extractRemainingOffers() != null) {
            Offer current = usageSummary.findPrimary(usageSummary.extractRemainingOffers());
            // Only status "4", compared ignoring case, counts as passive. A missing primary offer
            // or a null status takes the else branch and sets the flag to false.
            if (current != null &&
                    current.getOfferingInstStatus() != null &&
                    current.getOfferingInstStatus().equalsIgnoreCase("4")) {
                this.setPassive(true);
                Analytics.trackTimedEvent("QC:passiveQC");
                return true;
            } else {
                this.setPassive(false);
                Analytics.trackTimedEvent("QC:QC");
            }
        }
        return false;
    }

    /**
     * The data text depends on the active offers and the unit text on the billable offers. Each
     * uses its with-extras string only when its list is non-null and non-empty.
     */
    private void showPassiveState(QuotaResponse result) {
        boolean extrasDataUnitsActive = false, extrasDataUnitsPassive = false;

        if (result != null && result.getActiveOffers() != null && result.getActiveOffers().size() > 0) {
            extrasDataUnitsActive = true;
        }

        if (result != null && result.getBillableOffers() != null && result.getBillableOffers().size() > 0) {
            extrasDataUnitsPassive = true;
        }


        String passiveDataText = (StringUtils.getString(extrasDataUnitsActive ? R.string.passive_state_with_extras_data_consumption_text : R.string.passive_state_without_extras_data_consumption_text));
        String passiveUnitText = (StringUtils.getString(extrasDataUnitsPassive ? R.string.passive_state_with_extras_unit_consumption_text : R.string.passive_state_without_extras_unit_consumption_text));
        this.getView().showNoMoneyMessage(passiveDataText, passiveUnitText);
        // The meter chart is hidden, and the no-money messages take its place.
        this.getView().hideMeterChart();
    }

    /**
     * Builds the chart model from the primary offer. It returns null unless the offer, both cycle
     * parameters, data usage, units usage and rent cycle are all found; the caller then shows the
     * empty state.
     */
    private MeterChartModel buildChart(SelectionHolder result) {
        // These resets keep a build that stops early from leaving numbers from an earlier result
        // in these fields.
        offerId = null;
        offerCode = null;
        cycleLength = 0;
        remainingDays = 0;
        dataUsed = 0;
        dataQuota = 0;
        unitsUsed = 0;
        unitsQuota = 0;
        dataPercent = 0;
        unitsPercent = 0;
        remainingDaysText = null;
        product = result.getQuotaResponse();
        this.offerModel = result.getSelectedDto();
        // The primary offer among the remaining offers drives the whole chart. Its instance id
        // links it to the quota usages and the rent cycle below.
        this.currentOffer = product.findPrimary(product.extractRemainingOffers());
        // Refill offers are looked up before the offer checks, so onRefillRequested sees the
        // latest ones even when this method returns null.
        dataRefillOffer = result.getSelectedDto().findOffer(CATEGORY_DATA_REFILL);
        unitRefillOffer = result.getSelectedDto().findOffer(CATEGORY_UNITS_REFILL);

        if (this.currentOffer != null) {
            this.offerId = this.currentOffer.getOfferId();
            this.offerCode = this.currentOffer.getOfferInstId();
            OfferParameter cycleUnitParameter = this.currentOffer.findParameter(CYCLE_UNIT_PARAMETER, this.currentOffer.getOfferingPropSpecs());
            OfferParameter cycleValueParameter = this.currentOffer.findParameter(CYCLE_VALUE_PARAMETER, this.currentOffer.getOfferingPropSpecs());
            if (cycleUnitParameter != null && cycleValueParameter != null) {
                // cycleLength comes from the value parameter, given the unit parameter's value. It
                // sets the bubble's cycle and the top padding check.
                this.cycleLength = cycleValueParameter.getDaysForUnit(cycleUnitParameter.getParameterValue());

                // Session values map the keys data and units to quota usage ids, which are matched
                // together with the offer instance id.
                String dataId = Session.getInstance().getData().getValues().get("data");
                QuotaUsage dataUsage = product.findQuotaUsage(dataId, offerCode, product.getQuotaUsages());
                if(dataUsage != null) {
                    // The total goes through toCeilMb, and dataUsed is read from the left value
                    // with dataQuota passed to clampedMb. Integer division truncates: 333 of 1000
                    // gives 33, and a quota of 0 or less gives 0 without dividing.
                    dataQuotaDisplay = dataQuota = dataUsage.getTotalValue().toCeilMb();
                    dataUsed = dataUsage.getLeftValue().clampedMb(dataQuota);
                    if (dataQuota <= 0) {
                        dataPercent = 0;
                    } else {
                        dataPercent = dataUsed * 100 / dataQuota;
                    }

                    String unitsId = Session.getInstance().getData().getValues().get("units");
                    QuotaUsage unitsUsage = product.findQuotaUsage(unitsId, offerCode, product.getQuotaUsages());
                    if(unitsUsage != null) {
                        // Same steps for units, with the percentage taken against
                        // unitsQuotaDisplay, which equals unitsQuota at this point.
                        unitsQuota = unitsUsage.getTotalValue().toUnits();
                        unitsUsed = unitsUsage.getLeftValue().clampedUnits(unitsQuota);
                        unitsQuotaDisplay = unitsQuota;
                        if (unitsQuotaDisplay <= 0) {
                            unitsPercent = 0;
                        } else {
                            unitsPercent = unitsUsed * 100 / unitsQuotaDisplay;
                        }

                        RentCycle rentCycle = product.findRentCycle(offerCode, product.getRentCycles());
                        if (rentCycle != null) {
                            // The open day of the rent cycle gives both the bubble text and the
                            // day count from now.
                            Date date = rentCycle.getOpenDay().getDate();
                            remainingDaysText = rentCycle.getOpenDay().getFormattedDateTime();
                            remainingDays = DateUtils.daysBetween(new Date(), date);

                            // The fonts are loaded from assets on every build. Black is used for
                            // the bar icons and Light for the texts and the bubble.
                            Typeface titleTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/SourceSansPro/SourceSansPro-Black.ttf");
                            Typeface txtTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/SourceSansPro/SourceSansPro-Light.ttf");

                            //Initialize the Chart
                            MeterChartModel model = new MeterChartModel();
                            BitmapFactory.Options options = new BitmapFactory.Options();

                            Bitmap slide = BitmapFactory.decodeResource(BaseApplication.getAppContext().getResources(), R.drawable.chart_slider_btn, options);

                            model.setSliderIcon(slide, 22, false);
                            String MSg = StringUtils.getFormattedString(R.string.quick_check_remaining_days_bubble, remainingDaysText);
                            //Initialize the BubbleConfig
                            BubbleConfig config = new BubbleConfig();
                            config.setIcon(new SymbolStyle(GraphicsUtils.dpToPx(BaseApplication.getAppContext(), 15), 0, 0xFF434141, 0xFF434141, false, false, txtTypeface));
                            config.setCycle(cycleLength);
                            // An open day in the past gives a negative count, which the bubble
                            // shows as 0.
                            int val = remainingDays <= 0 ? 0 : remainingDays;
                            config.setDays(val);
                            config.setText(new TextStyle(MSg, GraphicsUtils.dpToPx(BaseApplication.getAppContext(), 10), 0xFF000000, 0xFF000000, 0, 0, false, false, txtTypeface));
                            config.setTopMargin(GraphicsUtils.dpToPx(BaseApplication.getAppContext(), 17));
                            config.setBottomMargin(GraphicsUtils.dpToPx(BaseApplication.getAppContext(), 50));
                            config.setLeftMargin(GraphicsUtils.dpToPx(BaseApplication.getAppContext(), 17));
                            config.setRightMargin(GraphicsUtils.dpToPx(BaseApplication.getAppContext(), 50));
                            config.setWidth(GraphicsUtils.dpToPx(BaseApplication.getAppContext(), 50));
                            config.setHeight(GraphicsUtils.dpToPx(BaseApplication.getAppContext(), 10));
                            config.setRadius(GraphicsUtils.dpToPx(BaseApplication.getAppContext(), 5));
                            config.setMaxValue(500);
                            config.setMinValue(25);

                            model.setBubble(config);
                            model.setTopPadding(0);
                            chartSections = new ArrayList<>();

                            options = new BitmapFactory.Options();

                            Bitmap refillData = BitmapFactory.decodeResource(BaseApplication.getAppContext().getResources(), R.drawable.refill_data_btn, options);
                            float refillDataPadding = GraphicsUtils.dpToPx(BaseApplication.getAppContext(), 10);

                            //Chart Data
                            dataSection = new MeterModel();
                            // Section types 1 and 2 and bar ids 11 and 20 are the values
                            // onRefillRequested switches on and RefillCallback matches against.
                            dataSection.setType(1);
                            dataBars = new ArrayList<>();

                            String txtData = StringUtils.getFormattedString(R.string.quick_check_bar_mega, String.valueOf(dataQuota));

                            MeterBar dataBar = new MeterBar();
                            dataBar.setId(11);
                            dataBar.setBarColor(StringUtils.getColor(R.color.red_ffEA5418));
                            dataBar.setTrackColor(StringUtils.getColor(R.color.red_ffE61C00));
                            dataBar.setRounded(true);
                            dataBar.setTitle(new TextStyle(txtData, GraphicsUtils.dpToPx(BaseApplication.getAppContext(), 23), 0x8CFFFFFF, 0xFFE61C00, GraphicsUtils.dpToPx(BaseApplication.getAppContext(), 5), 10, false, false, txtTypeface));
                            dataBar.setIcon(new SymbolStyle(GraphicsUtils.dpToPx(BaseApplication.getAppContext(), 86), GraphicsUtils.dpToPx(BaseApplication.getAppContext(), 15), 0xffffffff, 0xffea5418, false, false, titleTypeface));
                            // The bar is highlighted only when quota remains and a data refill
                            // offer exists. The check runs before buildDataExtrasBar can add
                            // extras to dataQuota, so it compares the base quota. Example: quota
                            // 1000 and used 1000 means depleted, so no highlight.
                            if (!this.isDataDepleted() && this.dataRefillOffer != null) {
                                dataBar.setHighlighted(true);
                            }
                            dataBar.setBadge(new IconStyle(refillData, 0xffe72502, refillDataPadding));
                            dataBar.setValue(dataUsed);
                            dataBar.setMax(dataQuota);
                            // Progress is the quota over 100 as a float, so 1000 gives 10.0.
                            dataBar.setProgress(dataQuota / (100f));

                            // The argument is evaluated before buildDataExtrasBar runs, so the
                            // ratio uses the base quota. The padding grows from 3 dp to 12 dp only
                            // when the ratio is above 0.95 and the bar reports an alert, for
                            // example 960 of 1000 gives 0.96. With a quota of 0, float division
                            // gives NaN or infinity instead of throwing.
                            MeterBar dataExtrasBar = this.buildDataExtrasBar(result.getQuotaResponse(), txtTypeface, titleTypeface, (((float) dataUsed / (float) dataQuota) > 0.95) && dataBar.isAlert() ? GraphicsUtils.dpToPx(getContext(), 12) : GraphicsUtils.dpToPx(getContext(), 3));
                            if (dataExtrasBar != null) {
                                // When present, the extras bar goes into the list before the base
                                // bar.
                                dataBars.add(dataExtrasBar);
                            }
                            dataBars.add(dataBar);

                            dataSection.setBars(dataBars);
                            chartSections.add(dataSection);

                            Bitmap refillUnits = BitmapFactory.decodeResource(BaseApplication.getAppContext().getResources(), R.drawable.refill_units_btn, options);
                            float refillUnitsPadding = GraphicsUtils.dpToPx(BaseApplication.getAppContext(), 10);

                            unitSection = new MeterModel();
                            unitSection.setType(2);
                            unitBars = new ArrayList<>();
                            String txtUnits = StringUtils.getFormattedString(R.string.quick_check_bar_units, String.valueOf(unitsQuota));

                            MeterBar unitsBar = new MeterBar();
                            unitsBar.setId(20);
                            unitsBar.setBarColor(StringUtils.getColor(R.color.yellow_ffF1C529));
                            unitsBar.setTrackColor(StringUtils.getColor(R.color.yellow_ffFFA700));
                            unitsBar.setRounded(true);
                            unitsBar.setTitle(new TextStyle(txtUnits, GraphicsUtils.dpToPx(BaseApplication.getAppContext(), 23), 0x8CFFFFFF, 0xFFFDAC07, GraphicsUtils.dpToPx(BaseApplication.getAppContext(), 4), 10, false, false, txtTypeface));
                            unitsBar.setIcon(new SymbolStyle(GraphicsUtils.dpToPx(BaseApplication.getAppContext(), 86), GraphicsUtils.dpToPx(BaseApplication.getAppContext(), 15), 0xffffffff, 0xFFFDAC07, false, false, titleTypeface));
                            // Same highlight rule for units, checked before buildUnitsExtrasBar
                            // can raise unitsQuota.
                            if (!this.isUnitsDepleted() && this.unitRefillOffer != null) {
                                unitsBar.setHighlighted(true);
                            }
                            unitsBar.setBadge(new IconStyle(refillUnits, 0xffffa700, refillUnitsPadding));
                            unitsBar.setValue(unitsUsed);
                            unitsBar.setMax(unitsQuotaDisplay);
                            unitsBar.setProgress(unitsQuotaDisplay / (100f));

                            // Same padding rule for units. A unitsQuotaDisplay of 0 again gives
                            // NaN or infinity instead of throwing.
                            MeterBar unitsExtrasBar = buildUnitsExtrasBar(result.getQuotaResponse(), txtTypeface, titleTypeface, (((float) unitsUsed / (float) unitsQuotaDisplay) > 0.95) && unitsBar.isAlert() ? GraphicsUtils.dpToPx(getContext(), 12) : GraphicsUtils.dpToPx(getContext(), 3));
                            if (unitsExtrasBar != null) {
                                unitBars.add(unitsExtrasBar);
                            }
                            unitBars.add(unitsBar);
                            unitSection.setBars(unitBars);
                            chartSections.add(unitSection);

                            model.setSections(chartSections);
                            // Extra top padding applies only when the remaining days reach or pass
                            // the cycle length, for example 30 of 30.
                            model.setTopPadding(remainingDays >= cycleLength ? GraphicsUtils.dpToPx(BaseApplication.getAppContext(), 5) : 0);
                            model.setChartContext(this);
                            return model;
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Builds the optional data extras bar from the response-wide MB totals. The left value is
     * capped at the quota and floored at 0. The days come from the first active charge and are
     * also floored at 0. The method returns null unless the capped left value is above 0, so an
     * extras quota that is fully used shows no bar. Example: quota 500 and left 700 gives a bar
     * showing 500 of 500.
     */
    private MeterBar buildDataExtrasBar(QuotaResponse result, Typeface subTypeface, Typeface titleTypeface, int subTopPadding) {

        int extrasDataQuota = result.totalQuotaMb();
        int extrasDataUsed = result.totalLeftMb();
        if (extrasDataUsed > extrasDataQuota) {
            extrasDataUsed = extrasDataQuota;
        }
        if (extrasDataUsed < 0) {
            extrasDataUsed = 0;
        }
        int extrasRemainingDays = this.daysRemaining(result.getActiveCharges());
        if (extrasRemainingDays < 0) {
            extrasRemainingDays = 0;
        }

        if (extrasDataQuota <= 0 && extrasDataUsed <= 0) {
            return null;
        }

        if (extrasDataUsed > 0) {
            // The base bar already holds its own max. From here on, dataQuota holds base plus
            // extras, while dataQuotaDisplay keeps the base for the refill dialog.
            dataQuota = dataQuota + extrasDataQuota;

            String txtData = StringUtils.getFormattedString(R.string.quick_check_extras_data_title, String.valueOf(extrasDataQuota));

            MeterBar extrasBar0 = new MeterBar();
            extrasBar0.setId(21);
            extrasBar0.setBarColor(Color.parseColor("#4De61c00"));
            extrasBar0.setTrackColor(Color.parseColor("#4Dea5418"));
            extrasBar0.setRounded(true);
            extrasBar0.setTitle(new TextStyle(txtData, GraphicsUtils.dpToPx(BaseApplication.getAppContext(), 16), Color.parseColor("#ea4e1a"),
                    Color.parseColor("#ea4e1a"), GraphicsUtils.dpToPx(BaseApplication.getAppContext(), 5), GraphicsUtils.dpToPx(BaseApplication.getAppContext(), 0),
                    false, false, subTypeface));
            extrasBar0.setIcon(new SymbolStyle(GraphicsUtils.dpToPx(BaseApplication.getAppContext(), 60), GraphicsUtils.dpToPx(BaseApplication.getAppContext(), 0),
                    Color.parseColor("#ea4e1a"), Color.parseColor("#ea4e1a"), false, false, titleTypeface, false));

            String txtDataSubTitle = StringUtils.getFormattedString(R.string.quick_check_extras_data_remaining_days, String.valueOf(extrasRemainingDays));
            extrasBar0.setSubtitle(new TextStyle(txtDataSubTitle, GraphicsUtils.dpToPx(BaseApplication.getAppContext(), 12), Color.parseColor("#ea4e1a"),
                    Color.parseColor("#ea4e1a"), subTopPadding,
                    GraphicsUtils.dpToPx(BaseApplication.getAppContext(), 0), false, false, subTypeface));

            extrasBar0.setHighlighted(false);
            extrasBar0.setValue(extrasDataUsed);
            extrasBar0.setMax(extrasDataQuota);
            extrasBar0.setProgress((float) extrasDataQuota / 100f);

            return extrasBar0;
        }
        return null;
    }

    /**
     * Same rules as the data extras bar, but it uses the unit totals and the first billable charge
     * date. A built bar adds its quota to unitsQuota.
     */
    private MeterBar buildUnitsExtrasBar(QuotaResponse result, Typeface subTypeface, Typeface titleTypeface, int subTopPadding) {

        int extrasUnitsQuota = result.totalQuotaUnits();
        int extrasUnitsUsed = result.totalLeftUnits();
        if (extrasUnitsUsed > extrasUnitsQuota) {
            extrasUnitsUsed = extrasUnitsQuota;
        }
        if (extrasUnitsUsed < 0) {
            extrasUnitsUsed = 0;
        }
        int extrasUnitsRemainingDays = this.daysRemaining(result.getBillableCharges());
        if (extrasUnitsRemainingDays < 0) {
            extrasUnitsRemainingDays = 0;
        }

        if (extrasUnitsQuota <= 0 && extrasUnitsUsed <= 0) {
            return null;
        }

        if (extrasUnitsUsed > 0) {
            unitsQuota = unitsQuota + extrasUnitsQuota;

            String txtUnits = StringUtils.getFormattedString(R.string.quick_check_extras_unit_title, String.valueOf(extrasUnitsQuota));

            MeterBar extrasBar1 = new MeterBar();
            extrasBar1.setId(22);
            extrasBar1.setBarColor(Color.parseColor("#4Dffa700"));
            extrasBar1.setTrackColor(Color.parseColor("#4Df1c529"));
            extrasBar1.setRounded(true);
            extrasBar1.setTitle(new TextStyle(txtUnits, GraphicsUtils.dpToPx(BaseApplication.getAppContext(), 16), Color.parseColor("#fbb00d"),
                    Color.parseColor("#fbb00d"), GraphicsUtils.dpToPx(BaseApplication.getAppContext(), 5), GraphicsUtils.dpToPx(BaseApplication.getAppContext(), 0),
                    false, false, subTypeface));
            extrasBar1.setIcon(new SymbolStyle(GraphicsUtils.dpToPx(BaseApplication.getAppContext(), 60), GraphicsUtils.dpToPx(BaseApplication.getAppContext(), 0),
                    Color.parseColor("#fbb00d"), Color.parseColor("#fbb00d"), false, false, titleTypeface, false));

            String txtUnitsSubTitle = StringUtils.getFormattedString(R.string.quick_check_extras_unit_remaining_days, String.valueOf(extrasUnitsRemainingDays));
            extrasBar1.setSubtitle(new TextStyle(txtUnitsSubTitle, GraphicsUtils.dpToPx(BaseApplication.getAppContext(), 12), Color.parseColor("#fbb00d"),
                    Color.parseColor("#fbb00d"), subTopPadding,
                    GraphicsUtils.dpToPx(BaseApplication.getAppContext(), 0), false, false, subTypeface));

            extrasBar1.setHighlighted(false);
            extrasBar1.setValue(extrasUnitsUsed);
            extrasBar1.setMax(extrasUnitsQuota);
            extrasBar1.setProgress((float) extrasUnitsQuota / 100f);

            return extrasBar1;
        }

        return null;
    }

    /**
     * Gives the days from now to the first date in the list, or 0 for a null or empty list. Only
     * index 0 is read, so the list order decides which date counts.
     */
    private int daysRemaining(List<UtcDateTime> rentCycles) {
        if (rentCycles == null || rentCycles.isEmpty()) {
            return 0;
        }
        UtcDateTime dateTime = rentCycles.get(0);
        Date date = dateTime.getDate();
        return DateUtils.daysBetween(new Date(), date);
    }

   @Override
    public ArrayList<MeterNote> buildSectionNotes(MeterChartModel model) {
       // The result always holds two entries, data then units. An entry is null when its section
       // had consumption or does not exist.
       ArrayList<MeterNote> items = new ArrayList<>();
       MeterNote dataNote = null, unitsNote = null;

       for (int i = 0; i < model.getSections().size(); i++) {

           double tempConsumption = 0;

           for (int j = 0; j < model.getSections().get(i).getBars().size(); j++) {
               // Bar values are summed per section, so any non-zero bar in a section suppresses
               // its note.
               tempConsumption = tempConsumption + model.getSections().get(i).getBars().get(j).getValue();
           }

           // Index 0 is the data section and index 1 the units section, in the order buildChart
           // adds them. Only an exact sum of 0 produces a note.
           if (tempConsumption == 0 && i == 0) {
               dataNote = this.buildEmptySectionNote(i);
           } else if (tempConsumption == 0 && i == 1) {
               unitsNote = this.buildEmptySectionNote(i);
           }

       }

        items.add(dataNote);
        items.add(unitsNote);

        return items;
    }

    /**
     * Returns a blank MeterNote, never null, when the session, its data, the flags, the flag entry
     * or the text is missing or empty, and for any section index other than 0 or 1.
     */
    private MeterNote buildEmptySectionNote(int sectionType) {
        MeterNote topupItem = new MeterNote();

        String consumptionText = null;
        int consumptionColor = 0;

        if (sectionType == 0) {

            if (Session.getInstance() == null ||
                    Session.getInstance().getData() == null ||
                    Session.getInstance().getData().getFlags() == null ||
                    Session.getInstance().getData().getFlags().get(QuickCheckPresenterImpl.DATA_CONSUMPTION_ID) == null) {
                return topupItem;
            }

            // Tablet layouts take the flag's alternate value, and every other layout takes its
            // default value.
            if (DeviceTypeUtils.isTabletLayout()) {
                consumptionText = Session.getInstance().getData().getFlags().get(QuickCheckPresenterImpl.DATA_CONSUMPTION_ID).getAltValue();
            } else {
                consumptionText = Session.getInstance().getData().getFlags().get(QuickCheckPresenterImpl.DATA_CONSUMPTION_ID).getDefaultValue();
            }
            if (consumptionText == null || consumptionText.equalsIgnoreCase("")) {
                return topupItem;
            }
            consumptionColor = Color.parseColor("#e01223");


        } else if (sectionType == 1) {

            if (Session.getInstance() == null ||
                    Session.getInstance().getData() == null ||
                    Session.getInstance().getData().getFlags() == null ||
                    Session.getInstance().getData().getFlags().get(QuickCheckPresenterImpl.UNIT_CONSUMPTION_ID) == null) {
                return topupItem;
            }

            if (DeviceTypeUtils.isTabletLayout()) {
                consumptionText = Session.getInstance().getData().getFlags().get(QuickCheckPresenterImpl.UNIT_CONSUMPTION_ID).getAltValue();
            } else {
                consumptionText = Session.getInstance().getData().getFlags().get(QuickCheckPresenterImpl.UNIT_CONSUMPTION_ID).getDefaultValue();
            }
            if (consumptionText == null || consumptionText.equalsIgnoreCase("")) {
                return topupItem;
            }
            consumptionColor = Color.parseColor("#f1c529");
        } else {
            return topupItem;
        }

        // Text is white at 14 dp on the section's colour.
        return buildChartItem(consumptionText, consumptionColor, Color.parseColor("#ffffff"),
                GraphicsUtils.dpToPx(BaseApplication.getAppContext(), 14));

    }

    private MeterNote buildChartItem(String txt, int bgColor, int titleColor, int textSize) {
        // Loads the Regular font from assets for each note. Title and second colour are both the
        // same titleColor.
        TextStyle style = new TextStyle(txt, textSize, titleColor, titleColor, 0, GraphicsUtils.dpToPx(this.getContext(), 14),
                false, false, Typeface.createFromAsset(this.getContext().getAssets(), "fonts/SourceSansPro/SourceSansPro-Regular.ttf"));
        return new MeterNote(style, bgColor, 2.5f);
    }

    @Override
    public void refresh() {
        // Only delegates to AnalyticsSettings, and this presenter sends no request here.
        AnalyticsSettings.getInstance().refresh();
    }

    @Override
    public void cancelAddon(final AddonItem addon) {
        // The popup text shows the add-on's title and validity text.
        String descText = StringUtils.getFormattedString(R.string.addon_overview_cancel_popup_description, addon.getTitle(), addon.getValidityText());

        // Only the submit button starts performCancel. The cancel button and the cancel callback
        // have empty bodies.
        DialogHelper.showColoredDialog(this.getContext(), null, descText, 0, R.color.black,
                StringUtils.getString(R.string.addon_overview_cancel_popup_submit), new ValenciaDialog.ButtonCallback() {
                    @Override
                    public void onClick(Dialog dialog) {
                        QuickCheckPresenterImpl.this.performCancel(addon);
                    }
                }, StringUtils.getString(R.string.addon_overview_cancel_popup_cancel), new ValenciaDialog.ButtonCallback() {
                    @Override
                    public void onClick(Dialog dialog) {

                    }
                }, new ValenciaDialog.CancelCallback() {
                    @Override
                    public void onCancel(Dialog dialog) {
                    }
                }).show();
    }

    private void performCancel(AddonItem addon) {
        // The transparent loader replaces the normal one used for booking.
        this.getView().showTransparentLoading();
        // The request is built the same way as a booking, with category and add-on id, but is sent
        // through cancelAddons.
        List<BookingRequest> requests = this.buildAddonList(addon.getCategory(), addon.getAddonId());
        this.subscribe(new SubscriptionService().cancelAddons(requests), new CancelCallback(this, addon));
    }

    private void showRefillConfirm(com.elretec.Valencia.diy.model.dto.Offer offer, boolean data) {
        // getPriceText reads currentOffer and product, so this dialog needs a chart built by
        // buildChart. The total text uses the base quota without extras.
        String txtRefill = this.buildRefillDialogText(formatOfferPrice(offer), data ? getTotalDataText() : getTotalUnitsText(), getPriceText());

        DialogHelper.showConfirmDialog(this.getContext(), null, txtRefill, -1, StringUtils.getString(R.string.quick_check_refill_dialog_proceed), new ValenciaDialog.ButtonCallback() {
                    @Override
                    public void onClick(Dialog dialog) {
                        QuickCheckPresenterImpl.this.getView().showTransparentLoading();
                        // This runs inside the proceed button, so the loader appears only after
                        // the user confirms. The quota value passed is the base Display value of
                        // the chosen kind.
                        QuickCheckPresenterImpl.this.submitRefill(buildRefillList(offer.getOfferId()), String.valueOf(data ? dataQuotaDisplay : unitsQuotaDisplay));
                    }
                }, StringUtils.getString(R.string.quick_check_refill_dialog_cancel), new ValenciaDialog.ButtonCallback() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                }, new ValenciaDialog.CancelCallback() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                }, true,
                new Runnable() {
                    @Override
                    public void run() {
                        QuickCheckPresenterImpl.this.showTerms(offer);
                    }
                }).show();
    }

    private String buildRefillDialogText(String offerPrice, String total, String remainingBalance) {
        // The string resource receives the total, the price and the remaining balance in that
        // order, which differs from this method's parameter order.
        return StringUtils.getFormattedString(R.string.quick_check_refill_dialog_description, total, offerPrice, remainingBalance);
    }

    private String formatOfferPrice(com.elretec.Valencia.diy.model.dto.Offer offer) {
        // Formats the offer's one-time fee with the shared Offer price format.
        return Offer.formatPrice(offer.getOnceFee().getValue());
    }

    private void showTerms(com.elretec.Valencia.diy.model.dto.Offer offer) {
        String cycle = formatCycle(offer);
        String price = formatOfferPrice(offer);

        // The offer description is filled with the formatted price and cycle, and its last two
        // arguments are null.
        new TermsAndConditionOverLay.Builder(this.getContext())
                .setMessage(offer.formatDescription(price,
                        cycle, null, null))
                .setButtonText(StringUtils.getString(R.string.general_overlay_dismiss_button_title))
                .setListener(null).build().show();
    }

    private String formatCycle(com.elretec.Valencia.diy.model.dto.Offer offer) {
        try {
            // Both spec values must parse as integers, or the method returns an empty string.
            int cycleUnit = Integer.parseInt(offer.findPropSpec(CYCLE_UNIT_PARAMETER, offer.getOfferingPropSpecs()).getParameterValue());
            int cycleValue = Integer.parseInt(offer.findPropSpec(CYCLE_VALUE_PARAMETER, offer.getOfferingPropSpecs()).getParameterValue());
            String unitText = "";

            // Unit code 0 picks days, 1 weeks, 2 months and 3 hours, and any other code leaves the
            // unit text empty. Example: unit 2 and value 3 gives "3 " followed by the months
            // plural for 3.
            if (1 == cycleUnit) {
                unitText = getContext().getResources().getQuantityString(R.plurals.diy_weeks_android, cycleValue);
            } else if (2 == cycleUnit) {
                unitText = getContext().getResources().getQuantityString(R.plurals.diy_months_android, cycleValue);
            } else if (cycleUnit == 0) {
                unitText = getContext().getResources().getQuantityString(R.plurals.diy_days_android, cycleValue);
            } else if (3 == cycleUnit) {
                unitText = getContext().getResources().getQuantityString(R.plurals.diy_hours_android, cycleValue);
            } else {
                unitText = "";
            }
            return String.format("%s %s", cycleValue, unitText);

        } catch (NumberFormatException e) {
            return "";
        }
    }

    private String getTotalDataText() {
        // Uses the base quota without extras, for example 1000 followed by the title string.
        return this.dataQuotaDisplay + " " + StringUtils.getString(R.string.quick_check_refill_dialog_total_data_consumption_title);
    }

    private String getTotalUnitsText() {
        return this.unitsQuotaDisplay + " " + StringUtils.getString(R.string.quick_check_refill_dialog_total_units_consumption_title);
    }

    private String getPriceText() {

        // Finds the rent cycle for the current offer's instance id and lets the offer turn it into
        // the text used as the balance part of the refill dialog.
        String paramId = currentOffer.getOfferInstId();
        RentCycle rentCycle = product.findRentCycle(paramId, product.getRentCycles());
        return currentOffer.getParameterId(rentCycle);
    }

    private List<BookingRequest> buildRefillList(String refillOfferId) {
        List<BookingRequest> itemList = new ArrayList<>(1);

        // A refill request carries only the offer id, unlike bookings, which also pass the add-on
        // id.
        itemList.add(new BookingRequest(refillOfferId));

        return itemList;
    }

    private boolean isDataDepleted() {
        // A difference of zero or less counts as depleted, for example 1000 minus 1000.
        return this.dataQuota - this.dataUsed <= 0;
    }

    private boolean isUnitsDepleted() {
        return this.unitsQuota - this.unitsUsed <= 0;
    }

    private void submitRefill(List<BookingRequest> items, String offerId) {
        // Tracks the start before sending. RefillCallback tracks the finish or error.
        Analytics.trackEvent("QC:refill:start");
        this.subscribe(this.addonService.refill(items), new RefillCallback(this));
    }

    final void showRefillInsufficient(String message) {
        // The top-up button restores content and then navigates. The cancel button restores
        // content and dismisses. The back callback only dismisses.
        DialogHelper.showActionDialog(this.getContext(), StringUtils.getString(R.string.quick_check_refill_insufficient_dialog_title),
                message, -1,
                StringUtils.getString(R.string.quick_check_refill_insufficient_dialog_top_up), new ValenciaDialog.ButtonCallback() {
                    @Override
                    public void onClick(Dialog dialog) {
                        QuickCheckPresenterImpl.this.getView().showContent();
                        QuickCheckPresenterImpl.this.getView().navigateToTopUp();
                    }
                }, StringUtils.getString(R.string.quick_check_refill_dialog_cancel), new ValenciaDialog.ButtonCallback() {
                    @Override
                    public void onClick(Dialog dialog) {
                        QuickCheckPresenterImpl.this.getView().showContent();
                        dialog.dismiss();
                    }
                }, new ValenciaDialog.CancelCallback() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }

    public void stopSession() {
        // loadQuickCheck calls this when AnalyticsSettings reports an inactive state.
        AnalyticsSettings.getInstance().stop();
    }

    public void setPassive(boolean passive) {
        this.passive = passive;
    }

    @Override
    public void onSectionChanged(int sectionId) {

    }

    @Override
    public void onRefillRequested(int itemId) {
        boolean data = false;

        // The pending selection is reset first, so an unknown id or a missing offer leaves no
        // stale selection for RefillCallback to match.
        selectedSection = 0;
        selectedItemType = 0;

        com.elretec.Valencia.diy.model.dto.Offer refillOption = null;
        // Id 11 picks the data refill offer and id 20 the units one. A null offer, or any other
        // id, returns without a dialog.
        switch (itemId) {
            case 11: {
                refillOption = dataRefillOffer;
                if (refillOption == null) return;
                data = true;

                selectedSection = 1;
                selectedItemType = 11;
                break;
            }

            case 20: {
                refillOption = unitRefillOffer;
                if (refillOption == null) return;

                selectedSection = 2;
                selectedItemType = 20;
                break;
            }

            default:
                return;
        }

        this.showRefillConfirm(refillOption, data);
    }

    @Override
    public void onRefresh() {
        // Shows the add-on list already held, without fetching.
        this.getView().showAddons(addons);
    }

    /**
     * Skipped for a passive offer; this hasPassiveOffer call also updates the flag and tracks an
     * event. After 2000 ms, an over-limit quota shows the warning with the contact info: the
     * primary value on tablets, the secondary on phones. Otherwise the warning is hidden. Nothing
     * happens once the screen has been left.
     */
    public void scheduleSessionCheck() {
        if (hasPassiveOffer(AnalyticsSettings.getInstance().getQuota())) {
            return;
        }

        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getView() == null) return;
                if (AnalyticsSettings.getInstance().getQuota() != null && AnalyticsSettings.getInstance().getQuota().isOverLimit()) {
                    // Session data, account and contact info are read without null checks. A
                    // layout that is neither tablet nor phone shows nothing and does not hide the
                    // tooltip.
                    final AccountDetails account = Session.getInstance().getData().getAccount();
                    String alternateNumber = "";
                    if (DeviceTypeUtils.isTabletLayout()) {
                        alternateNumber = account.getContactInfo().getPrimaryValue();
                        getView().showWarning(alternateNumber);
                    } else if (DeviceTypeUtils.isPhoneLayout()) {
                        alternateNumber = account.getContactInfo().getSecondaryValue();
                        getView().showWarning(alternateNumber);
                    }
                } else {
                    getView().hideWarningTooltip();
                }
            }
        }, 2000);
    }

    final void refreshSummary() {
        // Called by RefillCallback after a successful refill. ChartRefreshCallback then passes the
        // new balances to BalanceManager.
        this.subscribe(this.refreshService.fetch(), new ChartRefreshCallback(this));
    }

    public void loadBanners() {
        // Uses the list variant of subscribe because AddonListCallback is a ListRequestCallback.
        this.subscribeList(new OfferApi().fetchValidOffers(), new AddonListCallback(this));
    }

    @Override
    public void onStart() {
        // The base start runs first, and banners then load on every start.
        super.onStart();
        loadBanners();
    }

    /**
     * Called after each successful quota load. Until first installation is recorded, every call
     * sends the settings request with FirstInstallCallback. After that, the request goes out with
     * FirstLaunchCallback only when data sharing is on, a launch date is stored and that date is
     * not today.
     */
    public void recordLaunch() {
        Long dateTime = PreferenceHelper.getLong("launchDate");

        if (PreferenceHelper.getBoolean("firstInstallation")) {
            // At most one settings request per day once the first one has succeeded
            if (PreferenceHelper.getBoolean("dataShareEnabled") && dateTime != 0L) {
                Date lastLaunch = new Date();
                lastLaunch.setTime(dateTime);
                if (!DateUtils.isToday(lastLaunch)) {
                    this.subscribe(this.settingsService.fetch(), new FirstLaunchCallback(this));
                }
            }
        } else {
            // A failed first-install request leaves firstInstallation unset, so the next
            // successful load sends it again.
            this.subscribe(this.settingsService.fetch(), new FirstInstallCallback(this));
        }
    }
}
