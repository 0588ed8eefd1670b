/*
 * Customer record that Gson fills from the basic-data response fetched by loadBasicData through
 * CustomerService. Most string getters return "" instead of null, so callers can compare or
 * display them without null checks. The market code checks, isValenciaUser and isActive compare
 * exact string literals, and isTariffAllowed matches the current tariff plan against the tags held
 * by the Session singleton.
 */
package app.customer;

import com.elretec.Valencia.core.model.RequestingModel;

import com.google.gson.annotations.SerializedName;

import rx.Observable;

import session.Session;

public class CustomerInfo extends RequestingModel {

    // region Properties
    @SerializedName("ban")
    private String ban;

    @SerializedName("clientName")
    private String clientName;

    @SerializedName("customerType")
    private String customerType;

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("completeName")
    private String completeName;

    @SerializedName("status")
    private String status;

    @SerializedName("bookedSocs")
    private String bookedSocs;

    @SerializedName("prepaid")
    private boolean prepaid;

    @SerializedName("preferredLanguage")
    private String preferredLanguage;

    @SerializedName("currentTariffPlan")
    private String currentTariffPlan;

    @SerializedName("marketCode")
    private String marketCode;

    @SerializedName("valenciaUserType")
    private int valenciaUserType;

    public String getMsisdn() {
        // A missing MSISDN in the response is returned as "".
        return msisdn != null ? msisdn : "";
    }

    @SerializedName("MSISDN")
    private String msisdn;

    public String getLastName() {
        return lastName != null ? lastName : "";
    }

    public String getPreferredLanguage() {
        return preferredLanguage != null ? preferredLanguage : "";
    }

    public boolean isMarketCodeMmc() {
        // Calling equals on the literal makes a null market code simply yield false.
        return "MMC".equals(marketCode);
    }

    public boolean isMarketCodePua() {
        if (marketCode == null) {
            return false;
        } else {
            return marketCode.equals("PUA");
        }
    }

    public boolean isMarketCodeMmoOrPua() {
        if (marketCode == null) {
            return false;
        } else {
            // True for exactly two codes, "MMO" and "PUA"; any other value, including "MMC", gives
            // false.
            return "MMO".equals(marketCode) || "PUA".equals(marketCode);
        }
    }

    /**
     * Checks whether the current tariff plan is among the tags held by the session.
     *
     * @return true if the current tariff plan is among the session's tags, false otherwise
     */
    public boolean isTariffAllowed() {
        // Without tags in the session, no tariff can be allowed.
        if (Session.getInstance().getTags() == null) {
            return false;
        }
        // currentTariffPlan is passed as stored and may be null, so the result then depends on
        // whether the tag collection holds null.
        return Session.getInstance().getTags().contains(currentTariffPlan);
    }

    public boolean isValenciaUser() {
        // Both conditions must hold; for example, marketCode "PUA" with customerType "Valencia" is
        // false because the type check is case-sensitive.
        return ("MMO".equals(marketCode) || "PUA".equals(marketCode))
                && "valencia".equals(customerType);
    }
    // endregion

    // region Setters
    public void setCurrentTariffPlan(String currentTariffPlan) {
        this.currentTariffPlan = currentTariffPlan;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public void setMarketCode(String marketCode) {
        this.marketCode = marketCode;
    }
    // endregion

    public Observable<CustomerInfo> loadBasicData() {
        // The service comes from RequestingModel.createService, and unwrapResponse turns the
        // wrapped server response into an Observable of CustomerInfo.
        CustomerService service = createService(CustomerService.class);
        return unwrapResponse(service.fetchBasicData());
    }

    // region Getters
    public String getBan() {
        return ban != null ? ban : "";
    }

    public String getClientName() {
        return clientName != null ? clientName : "";
    }

    public String getCustomerType() {
        return customerType != null ? customerType : "";
    }

    public String getFirstName() {
        return firstName != null ? firstName : "";
    }

    public String getCustomerBan() {
        // Alias of getBan, so it also returns "" when the BAN is absent.
        return getBan();
    }

    public String getAccountType() {
        return getCustomerType();
    }

    /**
     * The client name keys the session's per-tariff user infos; getId and getSocName return it.
     */
    public String getId() {
        return getClientName();
    }

    public String getSocName() {
        return getClientName();
    }

    /**
     * True when the basic data reports the account status "active" (any case).
     */
    public boolean isActive() {
        // A null status gives false.
        return "active".equalsIgnoreCase(status);
    }
    // endregion
}
