/*
 * Gson model for one fee line: an item type identifier and a CurrencyAmount, both null when
 * absent.
 */
package app.payment.history;

import com.elretec.Valencia.core.model.BaseModel;
import balance.CurrencyAmount;
import com.google.gson.annotations.SerializedName;

public class PaymentFee extends BaseModel
{
    @SerializedName("itemTypeId")
    private String itemTypeId;

    @SerializedName("amount")
    private CurrencyAmount amount;

    public CurrencyAmount getAmount() {
        return this.amount;
    }

    public String getItemTypeId() {
        return this.itemTypeId;
    }
}
