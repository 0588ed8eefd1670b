/*
 * Fills the two text fields of a PaymentHeaderHolder from its row view and clears them again. bind
 * looks up each view by id with findRequiredView, which throws if the id is absent, then casts it
 * to the field's type. The quoted field name only appears in error messages. unbind nulls both
 * fields so the holder stops referencing the views.
 */
package com.elretec.Valencia.history.paymenthistory.ui;

import android.view.View;

import butterknife.ButterKnife;

import de.vodafone.callyaflex.R;

public class PaymentHeaderHolder$$ViewBinder<T extends com.elretec.Valencia.history.paymenthistory.ui.PaymentHeaderHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_payment_header_title, "field 'headerTitle'");
    target.headerTitle = finder.castView(view, R.id.item_payment_header_title, "field 'headerTitle'");
    view = finder.findRequiredView(source, R.id.item_payment_header_spending, "field 'spendingTextView'");
    target.spendingTextView = finder.castView(view, R.id.item_payment_header_spending, "field 'spendingTextView'");
  }

  @Override public void unbind(T target) {
    target.headerTitle = null;
    target.spendingTextView = null;
  }
}
