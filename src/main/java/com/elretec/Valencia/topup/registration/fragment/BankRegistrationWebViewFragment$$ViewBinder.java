/*
 * Binds the WebView onto BankRegistrationWebViewFragment's webView field, and clears that
 * reference again in unbind.
 */
package com.elretec.Valencia.topup.registration.fragment;

import android.view.View;

import butterknife.ButterKnife;

import de.vodafone.callyaflex.R;

public class BankRegistrationWebViewFragment$$ViewBinder<T extends BankRegistrationWebViewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // bind throws when the id is missing or the view is not a WebView.
    view = finder.findRequiredView(source, R.id.recharge_bank_webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.recharge_bank_webview, "field 'webView'");
  }

  @Override public void unbind(T target) {
    target.webView = null;
  }
}
