/*
 * Holds a loan payment: a UTC timestamp and a list of fees read by Gson, with a setter for the
 * timestamp. Both fee queries derive their values from the fee list through BalanceRules. The
 * entry always counts as a deduction, and it has no child items, subtype or voice duration.
 */
package com.elretec.Valencia.history.paymenthistory.model.request;

import com.elretec.Valencia.history.paymenthistory.model.view.AbstractPaymentItem;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.quota.MeasureValue;

import app.offer.UtcDateTime;

import app.payment.history.PaymentFee;

import balance.CurrencyAmount;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rules.BalanceRules;

public class PaymentLoan extends AbstractPaymentItem
{

    @SerializedName("dateTime")
    private UtcDateTime dateTime;

    @Expose
    @SerializedName("fee")
    private List<PaymentFee> fees;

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

    public List<PaymentFee> getFees()
    {
        return this.fees;
    }

    @Override
    public String getItemTitle()
    {
        // Returns null here, where most sibling types return an empty string.
        return null;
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
        // Both fee getters pass the same list to BalanceRules on each call, with no caching.
        return BalanceRules.getPrimaryFee(getFees());
    }

    @Override
    public CurrencyAmount getSecondaryFeeFromMainAccount()
    {
        return BalanceRules.getSecondaryFee(getFees());
    }

    @Override
    public MeasureValue getVoiceDuration()
    {
        return null;
    }

    @Override
    public boolean isDeduction()
    {
        return true;
    }

    @Override
    public boolean isItemAggregated()
    {
        return false;
    }

    public void setDateTime(UtcDateTime dateTime)
    {
        this.dateTime = dateTime;
    }
}
