/*
 * Connects the welcome fragment's title, subtitle and button to its fields, and routes button taps
 * to handleTutorialButtonClick. bind fails if any of the three ids is missing from the source.
 * unbind clears the same three fields.
 */
package com.elretec.Valencia.onboarding.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.vodafone.callyaflex.R;

public class OnboardingWelcomeFragment$$ViewBinder<T extends com.elretec.Valencia.onboarding.fragment.OnboardingWelcomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.onboarding_welcome_txt, "field 'welcomeTxt'");
    target.welcomeTxt = finder.castView(view, R.id.onboarding_welcome_txt, "field 'welcomeTxt'");
    view = finder.findRequiredView(source, R.id.onboarding_welcome_sub_txt, "field 'welcomeSubTxt'");
    target.welcomeSubTxt = finder.castView(view, R.id.onboarding_welcome_sub_txt, "field 'welcomeSubTxt'");
    view = finder.findRequiredView(source, R.id.onboarding_welcome_btn, "field 'welcomeButton' and method 'handleTutorialButtonClick'");
    target.welcomeButton = finder.castView(view, R.id.onboarding_welcome_btn, "field 'welcomeButton'");
    // A debouncing listener, so several quick taps trigger handleTutorialButtonClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.handleTutorialButtonClick();
      }
    });
  }

  /**
   * The button keeps its click listener; only the fragment's references are dropped.
   */
  @Override public void unbind(T target) {
    target.welcomeTxt = null;
    target.welcomeSubTxt = null;
    target.welcomeButton = null;
  }
}
