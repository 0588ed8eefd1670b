/*
 * Connects a PaymentHistoryFragment to the chart, the two balance headers, the transaction list
 * and the scroll container in its layout. bind resolves every id with findRequiredView, which
 * throws if a view is missing, and casts the view to the matching field type. unbind clears the
 * same five fields, after which the fragment's view callbacks cannot reach the views.
 */
package com.elretec.Valencia.history.paymenthistory.ui;

import android.view.View;

import butterknife.ButterKnife;

import de.vodafone.callyaflex.R;

public class PaymentHistoryFragment$$ViewBinder<T extends com.elretec.Valencia.history.paymenthistory.ui.PaymentHistoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.payment_history_chart, "field 'paymentChartView'");
    target.paymentChartView = finder.castView(view, R.id.payment_history_chart, "field 'paymentChartView'");
    view = finder.findRequiredView(source, R.id.main_balance_layout, "field 'mainBalanceView'");
    target.mainBalanceView = finder.castView(view, R.id.main_balance_layout, "field 'mainBalanceView'");
    view = finder.findRequiredView(source, R.id.spending_balance_layout, "field 'spendingBalanceView'");
    target.spendingBalanceView = finder.castView(view, R.id.spending_balance_layout, "field 'spendingBalanceView'");
    view = finder.findRequiredView(source, R.id.payment_history_recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.payment_history_recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.payment_history_scrollview, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.payment_history_scrollview, "field 'scrollView'");
  }

  /**
   * Every field set in bind is cleared here, so no view outlives its layout through the fragment.
   */
  @Override public void unbind(T target) {
    target.paymentChartView = null;
    target.mainBalanceView = null;
    target.spendingBalanceView = null;
    target.recyclerView = null;
    target.scrollView = null;
  }
}
