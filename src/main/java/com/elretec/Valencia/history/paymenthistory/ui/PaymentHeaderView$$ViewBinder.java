/*
 * Connects a PaymentHeaderView to the title, primary and secondary text views in its inflated
 * layout. bind finds each required view by id, which throws if one is missing, and casts it to
 * FontTextView through the field type. unbind nulls all three fields.
 */
package com.elretec.Valencia.history.paymenthistory.ui;

import android.view.View;

import butterknife.ButterKnife;

import de.vodafone.callyaflex.R;

public class PaymentHeaderView$$ViewBinder<T extends com.elretec.Valencia.history.paymenthistory.ui.PaymentHeaderView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_text_tv, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.title_text_tv, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.primary_tv, "field 'primaryTextView'");
    target.primaryTextView = finder.castView(view, R.id.primary_tv, "field 'primaryTextView'");
    view = finder.findRequiredView(source, R.id.secondary_tv, "field 'secondaryTextView'");
    target.secondaryTextView = finder.castView(view, R.id.secondary_tv, "field 'secondaryTextView'");
  }

  /**
   * After this, the header's setters would throw a NullPointerException until bind runs again.
   */
  @Override public void unbind(T target) {
    target.titleTextView = null;
    target.primaryTextView = null;
    target.secondaryTextView = null;
  }
}
