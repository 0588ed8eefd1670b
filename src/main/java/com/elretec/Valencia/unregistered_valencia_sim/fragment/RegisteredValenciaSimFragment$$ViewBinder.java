/*
 * Wires taps on the registered-SIM button to the fragment's handleSubmitBtnClicked through
 * ButterKnife's DebouncingOnClickListener, which ignores repeat taps that arrive in quick
 * succession. unbind has nothing to clear, because no view field is stored.
 */
package com.elretec.Valencia.unregistered_valencia_sim.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.vodafone.callyaflex.R;

public class RegisteredValenciaSimFragment$$ViewBinder<T extends RegisteredValenciaSimFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tutorial_registered_valencia_sim_btn, "method 'handleSubmitBtnClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.handleSubmitBtnClicked();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
