package rules;

import app.payment.history.PaymentFee;

import balance.CurrencyAmount;

import java.util.List;

/**
 * The balance type codes of the backend: "1" the main balance, "2" the bonus balance that tops it
 * up. Balance entries and payment fees carry them (balanceType, itemTypeId).
 */
public final class BalanceRules {

    public static final String MAIN_BALANCE = "1";
    public static final String BONUS_BALANCE = "2";

    private BalanceRules() {
    }

    public static boolean isMainType(String type) {
        return MAIN_BALANCE.equals(type);
    }

    public static boolean isIncreaseType(String type) {
        return BONUS_BALANCE.equals(type);
    }

    /**
     * A type the app shows: the main or the bonus balance.
     */
    public static boolean isValidType(String type) {
        return isMainType(type) || isIncreaseType(type);
    }

    /**
     * The amount charged to the main balance, or null when no fee is.
     */
    public static CurrencyAmount getPrimaryFee(List<PaymentFee> fees) {
        return findFee(fees, MAIN_BALANCE);
    }

    /**
     * The amount charged to the bonus balance, or null when no fee is.
     */
    public static CurrencyAmount getSecondaryFee(List<PaymentFee> fees) {
        return findFee(fees, BONUS_BALANCE);
    }

    private static CurrencyAmount findFee(List<PaymentFee> fees, String type) {
        if (fees != null) {
            for (PaymentFee fee : fees) {
                if (type.equals(fee.getItemTypeId())) {
                    return fee.getAmount();
                }
            }
        }
        return null;
    }
}
