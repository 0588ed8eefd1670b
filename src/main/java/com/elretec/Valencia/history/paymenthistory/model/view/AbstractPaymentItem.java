/*
 * Abstract base for one payment history entry, built on BaseModel. Subclasses supply a title,
 * date, sub-type, deduction flag, two fee amounts, a voice duration and an aggregation flag.
 * getItems returns nested entries of this same base type, so entries can form a tree.
 */
package com.elretec.Valencia.history.paymenthistory.model.view;

import com.elretec.Valencia.core.model.BaseModel;

import java.util.ArrayList;
import java.util.Date;

import app.quota.MeasureValue;
import balance.CurrencyAmount;

public abstract class AbstractPaymentItem extends BaseModel {
    public abstract boolean isItemAggregated();

    public abstract boolean isDeduction();

    public abstract String getItemTitle();

    public abstract Date getDate();

    public abstract String getPaymentSubType();

    public abstract CurrencyAmount getSecondaryFeeFromMainAccount();

    public abstract CurrencyAmount getPrimaryFeeFromMainAccount();

    public abstract MeasureValue getVoiceDuration();

    public abstract ArrayList<? extends AbstractPaymentItem> getItems();
}
