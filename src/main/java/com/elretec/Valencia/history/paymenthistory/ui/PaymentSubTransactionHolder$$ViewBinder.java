/*
 * Fills the six views of a PaymentSubTransactionHolder from its row layout. The two bar views are
 * plain View fields, so bind assigns them directly after the required-view lookup. The four text
 * views also pass through castView. A missing id makes findRequiredView throw. unbind nulls every
 * field that bind set.
 */
package com.elretec.Valencia.history.paymenthistory.ui;

import android.view.View;

import butterknife.ButterKnife;

import de.vodafone.callyaflex.R;

public class PaymentSubTransactionHolder$$ViewBinder<T extends com.elretec.Valencia.history.paymenthistory.ui.PaymentSubTransactionHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_sub_transaction_top_bar, "field 'topBarView'");
    target.topBarView = view;
    view = finder.findRequiredView(source, R.id.item_sub_transaction_bottom_bar, "field 'bottomBarView'");
    target.bottomBarView = view;
    view = finder.findRequiredView(source, R.id.item_sub_transaction_amount, "field 'primaryAmountTextView'");
    target.primaryAmountTextView = finder.castView(view, R.id.item_sub_transaction_amount, "field 'primaryAmountTextView'");
    view = finder.findRequiredView(source, R.id.item_sub_transaction_title, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.item_sub_transaction_title, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.item_transaction_bonus_amount, "field 'bonusValueTextView'");
    target.bonusValueTextView = finder.castView(view, R.id.item_transaction_bonus_amount, "field 'bonusValueTextView'");
    view = finder.findRequiredView(source, R.id.item_transaction_bonus_text, "field 'bonusTextView'");
    target.bonusTextView = finder.castView(view, R.id.item_transaction_bonus_text, "field 'bonusTextView'");
  }

  /**
   * Clears all six fields, so the holder no longer references the row's views.
   */
  @Override public void unbind(T target) {
    target.topBarView = null;
    target.bottomBarView = null;
    target.primaryAmountTextView = null;
    target.titleTextView = null;
    target.bonusValueTextView = null;
    target.bonusTextView = null;
  }
}
