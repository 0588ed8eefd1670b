/*
 * Connects DataPrivacyFragment to its layout: bind looks up the required WebView by id, checks its
 * type, and stores it in the target's field. unbind sets that field back to null.
 */
package com.elretec.Valencia.settingsoverview.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import de.vodafone.callyaflex.R;

public class DataPrivacyFragment$$ViewBinder<T extends DataPrivacyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dataPrivacy_webView, "field 'dataPrivacy_webView'");
    target.dataPrivacy_webView = finder.<WebView>castView(view, R.id.dataPrivacy_webView, "field 'dataPrivacy_webView'");
  }

  @Override public void unbind(T target) {
    target.dataPrivacy_webView = null;
  }
}
