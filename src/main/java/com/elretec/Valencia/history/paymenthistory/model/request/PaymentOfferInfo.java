/*
 * Holds a purchased offer entry: a timestamp, a fee list, and the offer's id, name and type, all
 * read by Gson. The offer name is the item title. Primary and secondary fees are derived from the
 * fee list by BalanceRules. The entry always counts as a deduction and has no child items, subtype
 * or voice duration. Setters exist for every field except the name, so the title can come only
 * from JSON.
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

public class PaymentOfferInfo extends AbstractPaymentItem
{

    @SerializedName("dateTime")
    private UtcDateTime dateTime;

    @SerializedName("fee")
    private List<PaymentFee> fees;

    @SerializedName("offerId")
    private String offerId;

    @SerializedName("offerName")
    private String offerName;

    @SerializedName("offerType")
    private String offerType;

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
        // Null when the JSON had no offerName, because nothing else sets it.
        return getOfferName();
    }

    @Override
    public ArrayList<? extends AbstractPaymentItem> getItems()
    {
        return null;
    }

    public String getOfferId()
    {
        return this.offerId;
    }

    public String getOfferName()
    {
        return this.offerName;
    }

    public String getOfferType()
    {
        return this.offerType;
    }

    @Override
    public String getPaymentSubType()
    {
        return "";
    }

    @Override
    public CurrencyAmount getPrimaryFeeFromMainAccount()
    {
        // Each call passes the current list to BalanceRules, so setFee affects the next result.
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

    public void setFee(List<PaymentFee> fees)
    {
        this.fees = fees;
    }

    /**
     * The id and type are stored and returned by their own getters; none of the overridden queries
     * here reads them.
     */
    public void setOfferId(String offerId)
    {
        this.offerId = offerId;
    }

    public void setOfferType(String offerType)
    {
        this.offerType = offerType;
    }
}
