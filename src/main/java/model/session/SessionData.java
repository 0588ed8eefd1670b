package model.session;

import com.elretec.Valencia.core.model.BaseModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import account.AccountInfo;
import account.PublicUserInfo;

import app.catalog.ProductLink;

import balance.BalanceOption;

import n5.AccountDetails;
import n5.UsageEntry;

import settings.AccountSettings;

/**
 * The app's configuration for this run, read from the CMS (cms.json): the tariff the app serves,
 * the tariffs allowed in it, top-up and transfer amounts, help links, per-tariff contacts and
 * account rules.
 */
public class SessionData extends BaseModel {

    @SerializedName("entries")
    private ArrayList<SessionEntry> entries;

    /**
     * KIAS code of the app's own tariff.
     */
    @SerializedName("displayName")
    private String displayName;

    /**
     * Tariff plans the app may be used with.
     */
    @SerializedName("tags")
    private ArrayList<String> tags;

    /**
     * Consumption texts by id ("dataConsumption", "unitsConsumption").
     */
    @SerializedName("flags")
    private HashMap<String, UsageEntry> flags;

    /**
     * Usage ids of the tariff's quotas by kind ("data", "units").
     */
    @SerializedName("values")
    private HashMap<String, String> values;

    @SerializedName("helpItems")
    private ArrayList<ProductLink> helpItems;

    @SerializedName("hiddenOfferCodes")
    private ArrayList<String> hiddenOfferCodes;

    @SerializedName("balanceOptions")
    private ArrayList<BalanceOption> balanceOptions;

    /**
     * Per-tariff infos keyed by the customer's client name.
     */
    @SerializedName("users")
    private HashMap<String, PublicUserInfo> users;

    @SerializedName("account")
    private AccountDetails account;

    @SerializedName("accountInfo")
    private AccountInfo accountInfo;

    @SerializedName("accountSettings")
    private AccountSettings accountSettings;

    private String imei;

    public List<SessionEntry> getEntries() {
        return entries;
    }

    public String getDisplayName() {
        return displayName;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    public HashMap<String, UsageEntry> getFlags() {
        return flags;
    }

    public HashMap<String, String> getValues() {
        return values;
    }

    public ArrayList<ProductLink> getHelpItems() {
        return helpItems;
    }

    public ArrayList<String> getHiddenOfferCodes() {
        return hiddenOfferCodes;
    }

    public ArrayList<BalanceOption> getBalanceOptions() {
        return balanceOptions;
    }

    public HashMap<String, PublicUserInfo> getUsers() {
        return users;
    }

    public HashMap<String, PublicUserInfo> getUserInfoMap() {
        return users;
    }

    public HashMap<String, PublicUserInfo> getUserInfos() {
        return users;
    }

    public AccountDetails getAccount() {
        return account;
    }

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    public AccountSettings getAccountSettings() {
        return accountSettings;
    }

    /**
     * Part of the signature of the sign-in token request.
     */
    public String getImei() {
        return imei;
    }
}
