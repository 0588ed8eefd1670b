/*
 * Holds one balance transfer entry that Gson reads from JSON: the amount under blncTrnsfrItmAmnt
 * and a UTC timestamp. It answers the shared payment item queries by giving the amount as the
 * primary fee and turning the timestamp into a Date. It gives empty strings, null or false for
 * title, subtype, child items, secondary fee, voice duration, deduction and aggregation.
 */
package com.elretec.Valencia.history.paymenthistory.model.request;

import com.elretec.Valencia.history.paymenthistory.model.view.AbstractPaymentItem;

import com.google.gson.annotations.SerializedName;

import app.quota.MeasureValue;

import app.offer.UtcDateTime;

import java.util.ArrayList;
import java.util.Date;

import balance.CurrencyAmount;

public class BalanceTransferItem extends AbstractPaymentItem
{

    @SerializedName("blncTrnsfrItmAmnt")
    private CurrencyAmount balanceTransferAmount;

    @SerializedName("dateTime")
    private UtcDateTime dateTime;

    public CurrencyAmount getBalanceTransferAmount()
    {
        return this.balanceTransferAmount;
    }

    @Override
    public Date getDate()
    {

        // A missing timestamp gives a null Date instead of throwing.
        if (getDateTime() != null)
        {
            return getDateTime().getDate();
        }
        return null;
    }

    public UtcDateTime getDateTime()
    {
        return this.dateTime;
    }

    @Override
    public String getItemTitle()
    {
        return "";
    }

    @Override
    public ArrayList<? extends AbstractPaymentItem> getItems()
    {
        return null;
    }

    @Override
    public String getPaymentSubType()
    {
        return "";
    }

    @Override
    public CurrencyAmount getPrimaryFeeFromMainAccount()
    {
        // The transfer amount itself is the primary fee, with no fee list to pick from.
        return getBalanceTransferAmount();
    }

    @Override
    public CurrencyAmount getSecondaryFeeFromMainAccount()
    {
        return null;
    }

    @Override
    public MeasureValue getVoiceDuration()
    {
        return null;
    }

    @Override
    public boolean isDeduction()
    {
        // Always false here; the id-based deduction choice is made only in PaymentBalanceTransfer.
        return false;
    }

    @Override
    public boolean isItemAggregated()
    {
        return false;
    }
}
