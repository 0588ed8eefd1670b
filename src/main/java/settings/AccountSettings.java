/*
 * Holds the quick-check rules read from JSON by their serialized names: a minimum-balance rule
 * with its on switch and amount, and a renewal window in days. A rule object missing from the JSON
 * stays null, and a missing primitive keeps its default of false or 0.
 */
package settings;

import com.elretec.Valencia.core.model.BaseModel;

import com.google.gson.annotations.SerializedName;

/**
 * Rules for the quick check: the minimum balance and the days before a renewal that count as due.
 */
public class AccountSettings extends BaseModel {

    @SerializedName("minBalanceRule")
    private MinBalanceRule minBalanceRule;

    @SerializedName("renewalWindow")
    private RenewalWindow renewalWindow;

    /**
     * Null when the JSON has no minBalanceRule object, so callers check it before reading
     * isEnabled or getAmount.
     */
    public MinBalanceRule getMinBalanceRule() {
        return minBalanceRule;
    }

    public RenewalWindow getRenewalWindow() {
        return renewalWindow;
    }

    public static class MinBalanceRule extends BaseModel {

        @SerializedName("enabled")
        private boolean enabled;

        @SerializedName("amount")
        private double amount;

        public boolean isEnabled() {
            return enabled;
        }

        public double getAmount() {
            return amount;
        }
    }

    public static class RenewalWindow extends BaseModel {

        @SerializedName("days")
        private int days;

        public int getDays() {
            return days;
        }
    }
}
