/*
 * Binds AccountDetailsFragment's views and clicks: it fills the six annotated fields from the
 * source view, registers handleButtonsClick on both change buttons, and unbind clears those fields
 * again. Each lookup uses findRequiredView, which throws with its description when the id is
 * missing, so the layout must contain all eight ids.
 */
package com.elretec.Valencia.accountdetails.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.vodafone.callyaflex.R;

public class AccountDetailsFragment$$ViewBinder<T extends AccountDetailsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Plain View fields are assigned directly, so no cast is needed.
    target.accountDetailsLayout = finder.findRequiredView(source, R.id.account_details_layout, "field 'accountDetailsLayout'");
    view = finder.findRequiredView(source, R.id.account_details_email, "field 'accountDetailsEmailTv'");
    // castView checks the found view against the TextView field type and throws with the same
    // description if it does not match.
    target.accountDetailsEmailTv = finder.castView(view, R.id.account_details_email, "field 'accountDetailsEmailTv'");
    view = finder.findRequiredView(source, R.id.account_details_address, "field 'accountDetailsAddressTv'");
    target.accountDetailsAddressTv = finder.castView(view, R.id.account_details_address, "field 'accountDetailsAddressTv'");
    view = finder.findRequiredView(source, R.id.faq_footer_navigate_to_help_tv, "field 'accountDetailsFAQTv'");
    target.accountDetailsFAQTv = finder.castView(view, R.id.faq_footer_navigate_to_help_tv, "field 'accountDetailsFAQTv'");
    view = finder.findRequiredView(source, R.id.account_details_name, "field 'accountDetailsNameTv'");
    target.accountDetailsNameTv = finder.castView(view, R.id.account_details_name, "field 'accountDetailsNameTv'");
    target.footerSep = finder.findRequiredView(source, R.id.faq_footer_sep_view, "field 'footerSep'");
    // Both buttons share handleButtonsClick and pass the clicked view, whose id selects the
    // action.
    view = finder.findRequiredView(source, R.id.account_details_change_data_btn, "method 'handleButtonsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleButtonsClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.account_details_change_password_btn, "method 'handleButtonsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleButtonsClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields stops the fragment from holding on to a view tree that has been torn
    // down.
    target.accountDetailsLayout = null;
    target.accountDetailsEmailTv = null;
    target.accountDetailsAddressTv = null;
    target.accountDetailsFAQTv = null;
    target.accountDetailsNameTv = null;
    target.footerSep = null;
  }
}
