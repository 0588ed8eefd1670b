/*
 * Connects TermsAndConditionsFragment to its layout: bind finds the required terms view by id,
 * checks that it is a TextView and stores it in termsText. unbind sets that field back to null.
 */
package com.elretec.Valencia.settingsoverview.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.vodafone.callyaflex.R;

public class TermsAndConditionsFragment$$ViewBinder<T extends TermsAndConditionsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.terms_of_conditions_text, "field 'termsText'");
    target.termsText = finder.<TextView>castView(view, R.id.terms_of_conditions_text, "field 'termsText'");
  }

  @Override public void unbind(T target) {
    target.termsText = null;
  }
}
