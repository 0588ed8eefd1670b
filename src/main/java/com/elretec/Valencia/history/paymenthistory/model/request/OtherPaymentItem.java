/*
 * Holds one entry of an other payment group: a fee under otherItemFee and a UTC timestamp, both
 * read by Gson. The fee is reported as the primary fee and the timestamp becomes the Date. Every
 * other shared query gives an empty string, null or false, so this entry is never reported as a
 * deduction.
 */
package com.elretec.Valencia.history.paymenthistory.model.request;

import com.elretec.Valencia.history.paymenthistory.model.view.AbstractPaymentItem;

import com.google.gson.annotations.SerializedName;

import app.quota.MeasureValue;

import app.offer.UtcDateTime;

import java.util.ArrayList;
import java.util.Date;

import balance.CurrencyAmount;

public class OtherPaymentItem extends AbstractPaymentItem
{

  @SerializedName("otherItemFee")
  private CurrencyAmount otherItemFee;

  @SerializedName("dateTime")
  private UtcDateTime dateTime;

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

  public CurrencyAmount getOtherItemFee()
  {
    return this.otherItemFee;
  }

  @Override
  public String getPaymentSubType()
  {
    return "";
  }

  @Override
  public CurrencyAmount getPrimaryFeeFromMainAccount()
  {
    // The single fee field is the primary fee; there is no fee list to split.
    return getOtherItemFee();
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
    return false;
  }

  @Override
  public boolean isItemAggregated()
  {
    return false;
  }
}
