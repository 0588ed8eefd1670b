package settings;

import app.customer.CustomerInfo;
import app.quota.QuotaResponse;

import util.PreferenceHelper;

/**
 * Single holder of the signed-in customer and the last quick check of the running app. The session
 * is active from the moment a customer is set until stop() ends it.
 */
public class AnalyticsSettings {

    /**
     * Length in days of one usage and payment period; the history shows three of them.
     */
    private static final int PERIOD_DAYS = 28;

    private static AnalyticsSettings instance;

    private CustomerInfo user;

    private QuotaResponse quickCheck;

    private boolean hasDiy;

    private String msisdn;

    private AnalyticsSettings() {
    }

    public static AnalyticsSettings getInstance() {
        if (instance == null) {
            instance = new AnalyticsSettings();
        }
        return instance;
    }

    // region Customer
    public CustomerInfo getUser() {
        return user;
    }

    public void setUser(CustomerInfo user) {
        this.user = user;
    }

    /**
     * Called when the onboarding has identified the customer; this starts the session.
     */
    public void applyCustomer(CustomerInfo customer) {
        setUser(customer);
    }

    public CustomerInfo getCustomer() {
        return user;
    }

    public CustomerInfo getCustomerInfo() {
        return user;
    }

    public CustomerInfo getUserInfo() {
        return user;
    }

    public CustomerInfo getUserSettings() {
        return user;
    }

    /**
     * The account of a public user (market code PUA), whom the help screen offers the hotline of
     * the user's tariff; null for the app's own customers.
     */
    public CustomerInfo getAccount() {
        return user != null && user.isMarketCodePua() ? user : null;
    }

    /**
     * The number the subscriber data reported last.
     */
    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }
    // endregion

    // region Quick check
    public QuotaResponse getQuickCheckRequest() {
        return quickCheck;
    }

    public void setQuickCheckRequest(QuotaResponse quickCheck) {
        this.quickCheck = quickCheck;
        if (quickCheck != null) {
            hasDiy = quickCheck.extractRemainingOffers() != null
                    && quickCheck.findPrimary(quickCheck.extractRemainingOffers()) != null;
        }
    }

    /**
     * Whether the customer has a DIY tariff, as the last quick check held showed (the onboarding's
     * or the quick check screen's); kept when that quick check is dropped.
     */
    public boolean hasDiy() {
        return hasDiy;
    }

    public QuotaResponse getQuota() {
        return quickCheck;
    }

    public void setQuota(QuotaResponse quota) {
        setQuickCheckRequest(quota);
    }

    public QuotaResponse getQuotaResponse() {
        return quickCheck;
    }

    public void setQuotaResponse(QuotaResponse quotaResponse) {
        setQuickCheckRequest(quotaResponse);
    }

    public QuotaResponse getCurrentData() {
        return quickCheck;
    }

    public boolean isDataLoaded() {
        return quickCheck != null;
    }

    /**
     * Marks the held quick check stale: it is dropped, so the next screen loads it again.
     */
    public void refresh() {
        quickCheck = null;
    }

    /**
     * Drops the held quick check after the tariff was configured.
     */
    public void reset() {
        refresh();
    }
    // endregion

    // region Session state
    /**
     * True while a customer is known and the session has not been stopped.
     */
    public boolean isActive() {
        return user != null;
    }

    public boolean isEnabled() {
        return isActive();
    }

    /**
     * Ends the session: the customer and everything loaded for them are dropped.
     */
    public void stop() {
        user = null;
        quickCheck = null;
        hasDiy = false;
        msisdn = null;
    }
    // endregion

    /**
     * The user's analytics consent, as the analytics switch stores it (on unless switched off).
     */
    public boolean isAnalyticsEnabled() {
        return PreferenceHelper.getBoolean("toggleStatus", true);
    }

    // region Periods
    public int getPeriod() {
        return PERIOD_DAYS;
    }

    public int getPeriodLength() {
        return PERIOD_DAYS;
    }

    public int getPageSize() {
        return PERIOD_DAYS;
    }
    // endregion
}
