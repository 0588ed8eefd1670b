/*
 * Binds the PIN management fragment's three PIN input fields and its send button to views found by
 * id in the source, and sends send-button clicks to the fragment's verifyMatchAndSend. bind must
 * run before the fragment uses any of these fields, and unbind clears them so the fragment keeps
 * no view references after teardown.
 */
package com.elretec.Valencia.topup.pin;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.vodafone.callyaflex.R;

public class KomfortPinManagementFragment$$ViewBinder<T extends KomfortPinManagementFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so a
    // layout lacking any of these views breaks binding instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.pin_management_old_pass_et, "field 'oldPINTextView'");
    target.oldPINTextView = finder.castView(view, R.id.pin_management_old_pass_et, "field 'oldPINTextView'");
    view = finder.findRequiredView(source, R.id.pin_management_new_pass_et, "field 'newPINTextView'");
    target.newPINTextView = finder.castView(view, R.id.pin_management_new_pass_et, "field 'newPINTextView'");
    view = finder.findRequiredView(source, R.id.pin_management_confirm_pass_et, "field 'newPINRepeatTextView'");
    target.newPINRepeatTextView = finder.castView(view, R.id.pin_management_confirm_pass_et, "field 'newPINRepeatTextView'");
    view = finder.findRequiredView(source, R.id.pin_management_btn, "field 'sendPINButton' and method 'verifyMatchAndSend'");
    target.sendPINButton = finder.castView(view, R.id.pin_management_btn, "field 'sendPINButton'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls verifyMatchAndSend once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.verifyMatchAndSend();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listener stays attached to the button view
    // itself.
    target.oldPINTextView = null;
    target.newPINTextView = null;
    target.newPINRepeatTextView = null;
    target.sendPINButton = null;
  }
}
