/*
 * Butter Knife binder for the auto top-up fragment: bind looks up the radio group and both buttons
 * by id, stores them in the fragment's fields, and wires each button's click to its handler
 * method. unbind sets the three fields back to null but leaves the click listeners on the views.
 */
package com.elretec.Valencia.topup.autokomfort.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.vodafone.callyaflex.R;

public class TopupAutoKomfortFragment$$ViewBinder<T extends TopupAutoKomfortFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.auto_komfort_rg, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.auto_komfort_rg, "field 'radioGroup'");
    // The description names both the field and the handler method, so a missing view's error
    // message covers every binding that needs it.
    view = finder.findRequiredView(source, R.id.auto_komfort_activate_btn, "field 'activateButton' and method 'handleActivateButtonClick'");
    target.activateButton = finder.castView(view, R.id.auto_komfort_activate_btn, "field 'activateButton'");
    // The debouncing listener drops a rapid repeated tap, so one tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.handleActivateButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.auto_komfort_deactivate_btn, "field 'deactivateButton' and method 'handleDeactivateButtonClick'");
    target.deactivateButton = finder.castView(view, R.id.auto_komfort_deactivate_btn, "field 'deactivateButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.handleDeactivateButtonClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.radioGroup = null;
    target.activateButton = null;
    target.deactivateButton = null;
  }
}
