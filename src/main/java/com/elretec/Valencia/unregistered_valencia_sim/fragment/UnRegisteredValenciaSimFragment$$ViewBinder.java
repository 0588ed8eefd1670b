/*
 * Wires taps on the unregistered-SIM button to the fragment's handleSubmitBtnClicked through
 * ButterKnife's DebouncingOnClickListener, which ignores repeat taps in quick succession. unbind
 * is empty, because the binding keeps no view fields.
 */
package com.elretec.Valencia.unregistered_valencia_sim.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.vodafone.callyaflex.R;

public class UnRegisteredValenciaSimFragment$$ViewBinder<T extends UnRegisteredValenciaSimFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.unregistered_valencia_sim_btn, "method 'handleSubmitBtnClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.handleSubmitBtnClicked();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
