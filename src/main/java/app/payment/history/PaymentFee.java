package app.payment.history;

import com.elretec.Valencia.core.model.BaseModel;
import balance.CurrencyAmount;
import i3.c_2;

/**
 * A fee line holding an item type id and an amount, both null until set.
 */
public class PaymentFee extends BaseModel
{
    @c_2("itemTypeId")
    private String itemTypeId;

    @c_2("amount")
    private CurrencyAmount amount;

    public CurrencyAmount getAmount() {
        return this.amount;
    }

    public String getItemTypeId() {
        return this.itemTypeId;
    }
}
