/*
 * Binds ManualAuthenticationRequestTokenFragment's phone field and submit button. It also wires
 * two debounced click listeners, one calling handleSubmitBtnClicked and one calling
 * handleLoginWithoutPassword. unbind clears the two fields but leaves the listeners on the views.
 */
package com.elretec.Valencia.auth.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.vodafone.callyaflex.R;

public class ManualAuthenticationRequestTokenFragment$$ViewBinder<T extends ManualAuthenticationRequestTokenFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.manual_auth_req_token_phone_edt, "field 'phoneEdt'");
    target.phoneEdt = finder.castView(view, R.id.manual_auth_req_token_phone_edt, "field 'phoneEdt'");
    // The view found here is stored in submitBtn, so it must be a Button or castView fails.
    view = finder.findRequiredView(source, 2131296638, "field 'submitBtn' and method 'handleSubmitBtnClicked'");
    target.submitBtn = finder.castView(view, 2131296638, "field 'submitBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.handleSubmitBtnClicked();
      }
    });
    // This second view gets only a listener and no field.
    view = finder.findRequiredView(source, 2131296639, "method 'handleLoginWithoutPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.handleLoginWithoutPassword();
      }
    });
  }

  @Override public void unbind(T target) {
    target.phoneEdt = null;
    target.submitBtn = null;
  }
}
