/*
 * Holds a top-up entry: an amount under topupAmnt and a UTC timestamp, read by Gson. The amount is
 * the primary fee, and the timestamp becomes the Date. Every other query gives an empty string,
 * null or false, so a top-up is never a deduction. The timestamp can also be set in code.
 */
package com.elretec.Valencia.history.paymenthistory.model.request;

import com.elretec.Valencia.history.paymenthistory.model.view.AbstractPaymentItem;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.quota.MeasureValue;

import app.offer.UtcDateTime;

import balance.CurrencyAmount;

import java.util.ArrayList;
import java.util.Date;

public class PaymentTopUp extends AbstractPaymentItem
{

  @Expose
  @SerializedName("topupAmnt")
  private CurrencyAmount topUpAmount;

  @SerializedName("dateTime")
  private UtcDateTime dateTime;

  @Override
  public Date getDate()
  {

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
    // Returns the amount when present and null otherwise.
    if (this.topUpAmount != null)
      return getTopUpAmount();
    return null;
  }

  @Override
  public CurrencyAmount getSecondaryFeeFromMainAccount()
  {
    return null;
  }

  public CurrencyAmount getTopUpAmount()
  {
    return this.topUpAmount;
  }

  @Override
  public MeasureValue getVoiceDuration()
  {
    return null;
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

  public void setDateTime(UtcDateTime dateTime)
  {
    this.dateTime = dateTime;
  }
}
