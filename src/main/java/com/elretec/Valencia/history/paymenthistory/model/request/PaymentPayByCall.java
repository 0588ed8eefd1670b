/*
 * Groups pay-by-call entries: a list of PayByCallItem under paybyCallItems, an aggregated flag and
 * a type string that serves as the subtype. Gson or the setters fill them. The group has no date,
 * fees or duration of its own, which sit on the child items. It always counts as a deduction.
 */
package com.elretec.Valencia.history.paymenthistory.model.request;

import com.elretec.Valencia.history.paymenthistory.model.view.AbstractPaymentItem;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.quota.MeasureValue;

import balance.CurrencyAmount;

import java.util.ArrayList;
import java.util.Date;

public class PaymentPayByCall extends AbstractPaymentItem
{

  @Expose
  @SerializedName("paybyCallItems")
  private ArrayList<PayByCallItem> payByCallItems;

  /**
   * A primitive with no initializer, so it stays false when the JSON omits it.
   */
  @SerializedName("aggregated")
  private boolean aggregated;

  @Expose
  @SerializedName("paybyCallTyp")
  private String payByCallType;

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
    return this.payByCallItems;
  }

  @Override
  public String getPaymentSubType()
  {
    return this.payByCallType;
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
    return true;
  }

  @Override
  public boolean isItemAggregated()
  {
    // The only type here whose aggregation answer comes from data rather than a constant.
    return this.aggregated;
  }

  public void setAggregated(boolean aggregated)
  {
    this.aggregated = aggregated;
  }

  public void setPayByCallItems(ArrayList<PayByCallItem> payByCallItems)
  {
    this.payByCallItems = payByCallItems;
  }

  public void setPayByCallType(String payByCallType)
  {
    this.payByCallType = payByCallType;
  }
}
