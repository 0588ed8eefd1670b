/*
 * Butter Knife binder that finds the required splash image view by id, casts it into the
 * fragment's splashImage field on bind, and clears that field on unbind.
 */
package com.elretec.Valencia.splash;

import android.view.View;

import butterknife.ButterKnife;

import de.vodafone.callyaflex.R;

public class SplashFragment$$ViewBinder<T extends SplashFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.splash_img, "field 'splashImage'");
    target.splashImage = finder.castView(view, R.id.splash_img, "field 'splashImage'");
  }

  @Override public void unbind(T target) {
    target.splashImage = null;
  }
}
