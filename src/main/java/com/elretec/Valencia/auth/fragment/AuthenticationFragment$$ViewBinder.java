/*
 * Binds AuthenticationFragment for ButterKnife: bind finds the required text view by id and stores
 * it in dummyTv, failing if the source lacks that id. unbind sets dummyTv back to null.
 */
package com.elretec.Valencia.auth.fragment;

import android.view.View;

import butterknife.ButterKnife;

import de.vodafone.callyaflex.R;

public class AuthenticationFragment$$ViewBinder<T extends AuthenticationFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_auth_dummy_txt, "field 'dummyTv'");
    target.dummyTv = finder.castView(view, R.id.fragment_auth_dummy_txt, "field 'dummyTv'");
  }

  @Override public void unbind(T target) {
    target.dummyTv = null;
  }
}
