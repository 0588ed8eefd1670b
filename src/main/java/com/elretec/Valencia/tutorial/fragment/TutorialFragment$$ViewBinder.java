/*
 * Finds the required skip button in the source view and assigns it to the fragment's skipButton
 * field. unbind sets the field back to null, so the fragment no longer holds the view.
 */
package com.elretec.Valencia.tutorial.fragment;

import android.view.View;

import butterknife.ButterKnife;

import de.vodafone.callyaflex.R;

public class TutorialFragment$$ViewBinder<T extends TutorialFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.skip_tutorial_btn, "field 'skipButton'");
    target.skipButton = finder.castView(view, R.id.skip_tutorial_btn, "field 'skipButton'");
  }

  @Override public void unbind(T target) {
    target.skipButton = null;
  }
}
