/*
 * Gson-mapped money value kept as three strings: type, raw value and a power-of-ten unit. Numeric
 * reads, sums and the scaled value all go through isValid, so any missing or empty field makes
 * them return 0.
 */
package balance;

import com.elretec.Valencia.core.model.BaseModel;

import com.google.gson.annotations.SerializedName;

public class CurrencyAmount extends BaseModel {
	@SerializedName("currencyType")
	private String currencyType;
	@SerializedName("currencyValue")
	private String currencyValue;
	@SerializedName("currencyUnit")
	private String currencyUnit;

	public CurrencyAmount() {
	}

	public CurrencyAmount(final String type, final String value, final String unit) {
		currencyType = type;
		currencyValue = value;
		currencyUnit = unit;
	}

	/**
	 * Adds raw numbers, not unit-scaled ones, and stores the sum back as a double string, so 100
	 * plus 50 gives "150.0". An invalid operand contributes 0, and type and unit are left
	 * unchanged.
	 */
	public void add(final CurrencyAmount amount) {
		if (amount != null) {
			setCurrencyValue(String.valueOf(getNumericValue() + amount.getNumericValue()));
		}
	}

	public String getCurrencyType() {
		return currencyType;
	}

	public String getCurrencyUnit() {
		return currencyUnit;
	}

	public String getCurrencyValue() {
		return currencyValue;
	}

	// The raw value divided by 10 to the power of the unit
	public double getValue() {
		// With value "1999" and unit "2" this gives 1999 / 10^2 = 19.99. A non-numeric string
		// throws NumberFormatException from Double.parseDouble.
		return isValid() ? Double.parseDouble(getCurrencyValue()) / Math.pow(10, Double.parseDouble(getCurrencyUnit())) : 0;
	}

	public double getNumericValue() {
		return isValid() ? Double.parseDouble(currencyValue) : 0;
	}

	/**
	 * All three fields must be non-null and non-empty; every numeric read depends on this check.
	 */
	public boolean isValid() {
		return getCurrencyValue() != null && !getCurrencyValue().isEmpty() && getCurrencyType() != null &&
			!getCurrencyType().isEmpty() && getCurrencyUnit() != null && !getCurrencyUnit().isEmpty();
	}

	/**
	 * Needs a non-null value, since it calls contains directly without the isValid guard; "-250"
	 * returns true.
	 */
	public boolean isNegativeValue() {
		return getCurrencyValue().contains("-");
	}

	public void setCurrencyType(final String type) {
		currencyType = type;
	}

	public void setCurrencyUnit(final String unit) {
		currencyUnit = unit;
	}

	public void setCurrencyValue(final String value) {
		currencyValue = value;
	}
}
