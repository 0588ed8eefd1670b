/*
 * Connects TermsOfUseFragment to its layout: bind finds the required terms-of-use view by id,
 * checks that it is a TextView and stores it in termsOfUse. unbind clears that field again.
 */
package com.elretec.Valencia.settingsoverview.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.vodafone.callyaflex.R;

public class TermsOfUseFragment$$ViewBinder<T extends TermsOfUseFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.terms_of_use_text, "field 'termsOfUse'");
    target.termsOfUse = finder.<TextView>castView(view, R.id.terms_of_use_text, "field 'termsOfUse'");
  }

  @Override public void unbind(T target) {
    target.termsOfUse = null;
  }
}
