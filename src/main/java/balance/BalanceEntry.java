/*
 * Gson-mapped balance item pairing a CurrencyAmount with a type string, and judging whether the
 * balance counts as negative.
 */
package balance;

import com.elretec.Valencia.core.model.BaseModel;

import com.google.gson.annotations.SerializedName;

import rules.BalanceRules;

public class BalanceEntry extends BaseModel {
	@SerializedName("balance")
	private CurrencyAmount balance;
	@SerializedName("balanceType")
	private String balanceType;

	public CurrencyAmount getBalance() {
		return balance;
	}

	public String getBalanceType() {
		return balanceType;
	}

	/**
	 * True only when the type passes BalanceRules.isValidType and the value string exists, is
	 * non-empty and starts with a minus; "-150" qualifies, "150" or a null amount do not.
	 */
	public boolean isNegative() {
		final CurrencyAmount balance = getBalance();
		return BalanceRules.isValidType(balanceType) && balance != null && balance.getCurrencyValue() != null &&
			!balance.getCurrencyValue().isEmpty() && balance.getCurrencyValue().charAt(0) == '-';
	}
}
