package balance;

import com.elretec.Valencia.core.model.BaseModel;

import i3.c_2;

import validation.BalanceRules;

public class BalanceEntry extends BaseModel {
	@c_2("balance")
	private CurrencyAmount balance;
	@c_2("balanceType")
	private String balanceType;

	public CurrencyAmount getBalance() {
		return balance;
	}

	public String getBalanceType() {
		return balanceType;
	}

	/**
	 * True only when BalanceRules accepts the type and the value text starts with '-'; an empty
	 * value gives false.
	 */
	public boolean isNegative() {
		final CurrencyAmount balance = getBalance();
		return BalanceRules.isValidType(balanceType) && balance.getCurrencyValue() != null &&
			!balance.getCurrencyValue().isEmpty() && balance.getCurrencyValue().charAt(0) == '-';
	}
}
