/*
 * Copies the view with id web_webView into the fragment's webView field on bind, failing if the
 * layout lacks it, and sets the field to null on unbind.
 */
package com.elretec.Valencia.inappbrowser.fragment;

import android.view.View;

import butterknife.ButterKnife;

import de.vodafone.callyaflex.R;

public class InAppBrowserFragment$$ViewBinder<T extends InAppBrowserFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.web_webView, "field 'webView'");
  }

  @Override public void unbind(final T target) {
    target.webView = null;
  }
}
