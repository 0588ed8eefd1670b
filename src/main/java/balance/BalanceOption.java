package balance;

import com.elretec.Valencia.core.model.BaseModel;

import com.google.gson.annotations.SerializedName;

/**
 * One amount offered for a top-up or a balance transfer. Ids, values and amounts are numbers kept
 * as strings, e.g. id "5", amount "15.00".
 */
public class BalanceOption extends BaseModel {

    @SerializedName("id")
    private String id;

    @SerializedName("description")
    private String description;

    /**
     * The amount sent with a transfer.
     */
    @SerializedName("number")
    private String number;

    @SerializedName("value")
    private String value;

    @SerializedName("balanceText")
    private String balanceText;

    @SerializedName("amount")
    private String amount;

    @SerializedName("tariffName")
    private String tariffName;

    public String getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public String getNumber() {
        return number;
    }

    public String getValue() {
        return value;
    }

    public String getBalanceText() {
        return balanceText;
    }

    public String getAmount() {
        return amount;
    }

    public String getTariffName() {
        return tariffName;
    }
}
