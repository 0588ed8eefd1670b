/*
 * Connects the wrong-SIM screen's subtitle to a field, and both the subtitle and the button to
 * click handlers. The button is looked up only to receive a listener and is not stored, so unbind
 * clears only subtitleTxt.
 */
package com.elretec.Valencia.onboarding.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.vodafone.callyaflex.R;

public class WrongValenciaSimFragment$$ViewBinder<T extends com.elretec.Valencia.onboarding.fragment.WrongValenciaSimFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wrong_valencia_sim_subtitle_txt, "field 'subtitleTxt' and method 'handleSubtitleClick'");
    target.subtitleTxt = finder.castView(view, R.id.wrong_valencia_sim_subtitle_txt, "field 'subtitleTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.handleSubtitleClick();
      }
    });
    // The button is still required; a layout without this id makes bind fail.
    view = finder.findRequiredView(source, R.id.wrong_valencia_sim_btn, "method 'handleTutorialButtonClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.handleTutorialButtonClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.subtitleTxt = null;
  }
}
