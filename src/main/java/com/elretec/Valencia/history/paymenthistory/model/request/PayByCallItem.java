/*
 * Holds one pay-by-call entry: a country code, a UTC timestamp, a voice duration and a list of
 * fees. Gson fills them from JSON, or the setters fill them in code. The primary and secondary
 * fees are both derived from the fee list by BalanceRules. This is the only item type here whose
 * getVoiceDuration returns a value. Title and subtype are empty, there are no child items, and it
 * is never a deduction or aggregated.
 */
package com.elretec.Valencia.history.paymenthistory.model.request;

import com.elretec.Valencia.history.paymenthistory.model.view.AbstractPaymentItem;

import com.google.gson.annotations.SerializedName;

import app.quota.MeasureValue;

import app.offer.UtcDateTime;

import app.payment.history.PaymentFee;

import balance.CurrencyAmount;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rules.BalanceRules;

public class PayByCallItem extends AbstractPaymentItem
{

    @SerializedName("countryCode")
    private String countryCode;

    @SerializedName("dateTime")
    private UtcDateTime dateTime;

    @SerializedName("durationVoice")
    private MeasureValue durationVoice;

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
        // The list is passed to BalanceRules again on every call and nothing is cached, so a later
        // setFee changes what both fee getters return.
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
        return this.durationVoice;
    }

    @Override
    public boolean isDeduction()
    {
        return false;
    }

    @Override
    public boolean isItemAggregated()
    {
        return false;
    }

    public void setCountryCode(String countryCode)
    {
        this.countryCode = countryCode;
    }

    public void setDateTime(UtcDateTime dateTime)
    {
        this.dateTime = dateTime;
    }

    /**
     * Replaces the list reference that the fee getters read from.
     */
    public void setFee(List<PaymentFee> fees)
    {
        this.fees = fees;
    }
}
