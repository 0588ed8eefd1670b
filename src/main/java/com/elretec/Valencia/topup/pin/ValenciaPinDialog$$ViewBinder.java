/*
 * Binds the PIN dialog's title, PIN field, positive and negative buttons and scroll container to
 * the dialog's fields, looking each view up by id in the source. It attaches no click listeners;
 * the dialog sets those itself after binding.
 */
package com.elretec.Valencia.topup.pin;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.vodafone.callyaflex.R;

public class ValenciaPinDialog$$ViewBinder<T extends ValenciaPinDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so the dialog layout must contain all five ids, or binding fails
    // at the first one missing.
    view = finder.findRequiredView(source, R.id.dialog_title, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, R.id.dialog_title, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.dialog_editText, "field 'pinEditText'");
    target.pinEditText = finder.castView(view, R.id.dialog_editText, "field 'pinEditText'");
    view = finder.findRequiredView(source, R.id.dialog_btn_positive, "field 'positiveBtn'");
    target.positiveBtn = finder.castView(view, R.id.dialog_btn_positive, "field 'positiveBtn'");
    view = finder.findRequiredView(source, R.id.dialog_btn_negative, "field 'negativeBtn'");
    target.negativeBtn = finder.castView(view, R.id.dialog_btn_negative, "field 'negativeBtn'");
    view = finder.findRequiredView(source, R.id.scroll_view_pin, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view_pin, "field 'scrollView'");
  }

  @Override
  public void unbind(T target) {
    // Only the view references are cleared; listeners the dialog set on these views stay attached.
    target.titleTxt = null;
    target.pinEditText = null;
    target.positiveBtn = null;
    target.negativeBtn = null;
    target.scrollView = null;
  }
}
