/*
 * Groups other payments that Gson reads from JSON: a list of OtherPaymentItem entries under
 * otherItemDtl and an id string under otherItem. The id serves as the subtype and decides whether
 * the group is a deduction. The group has no date or fees of its own; those sit on the child items
 * returned by getItems.
 */
package com.elretec.Valencia.history.paymenthistory.model.request;

import com.elretec.Valencia.history.paymenthistory.model.view.AbstractPaymentItem;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.quota.MeasureValue;

import java.util.ArrayList;
import java.util.Date;

import balance.CurrencyAmount;

public class OtherPayment extends AbstractPaymentItem
{

  @Expose
  @SerializedName("otherItemDtl")
  private ArrayList<OtherPaymentItem> otherItems;

  @Expose
  @SerializedName("otherItem")
  private String otherItemId;

  @Override
  public Date getDate()
  {
    return null;
  }

  @Override
  public String getItemTitle()
  {
    return "";
  }

  @Override
  public ArrayList<? extends AbstractPaymentItem> getItems()
  {
    // Returns the deserialized list as it is, or null when the field is absent.
    return this.otherItems;
  }

  public String getOtherItemId()
  {
    return this.otherItemId;
  }

  @Override
  public String getPaymentSubType()
  {
    return this.otherItemId;
  }

  @Override
  public CurrencyAmount getPrimaryFeeFromMainAccount()
  {
    return null;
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
    // Only the id "2" marks a deduction. The ids "1" and "3", any other value and null all give
    // false, because equals on a string literal accepts null.
    if ("1".equals(getOtherItemId()))
      return false;
    if ("2".equals(getOtherItemId()))
      return true;
    "3".equals(getOtherItemId());
    return false;
  }

  @Override
  public boolean isItemAggregated()
  {
    return false;
  }
}
