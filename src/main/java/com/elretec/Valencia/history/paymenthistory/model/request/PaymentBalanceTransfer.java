/*
 * Groups balance transfers that Gson reads from JSON: a list of BalanceTransferItem entries under
 * blncTrnsfrItemDtl and an id string under blncTrnsfrItm. The id serves as the subtype and decides
 * whether the group is a deduction. Date and fees are null at this level; the amounts sit on the
 * child items.
 */
package com.elretec.Valencia.history.paymenthistory.model.request;

import com.elretec.Valencia.history.paymenthistory.model.view.AbstractPaymentItem;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.quota.MeasureValue;

import java.util.ArrayList;
import java.util.Date;

import balance.CurrencyAmount;

public class PaymentBalanceTransfer extends AbstractPaymentItem
{

  @Expose
  @SerializedName("blncTrnsfrItemDtl")
  private ArrayList<BalanceTransferItem> balanceTransferItems;

  @Expose
  @SerializedName("blncTrnsfrItm")
  private String balanceTransferItemId;

  public String getBalanceTransferItemId()
  {
    return this.balanceTransferItemId;
  }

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
    return this.balanceTransferItems;
  }

  @Override
  public String getPaymentSubType()
  {
    return getBalanceTransferItemId();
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
    // The ids "1" and "3" mark a deduction. "2", any other value and null give false, since equals
    // on a literal accepts null.
    return (("1".equals(getBalanceTransferItemId())) || ("3".equals(getBalanceTransferItemId())));
  }

  @Override
  public boolean isItemAggregated()
  {
    return false;
  }
}
