/*
 * Binds the six views of ManualAuthenticationValidateTokenFragment: back image, phone label, code
 * field, error text, error image and send button. The send button and one more button each get a
 * debounced listener, calling handleSubmitButtonCalled and handleResendButtonCalled. Every lookup
 * is required, so a layout missing any of these ids fails at bind time. unbind nulls the six
 * fields, and the resend button has no field to clear.
 */
package com.elretec.Valencia.auth.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.vodafone.callyaflex.R;

public class ManualAuthenticationValidateTokenFragment$$ViewBinder<T extends ManualAuthenticationValidateTokenFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.manual_auth_validate_token_back_img, "field 'backImg'");
    target.backImg = finder.castView(view, R.id.manual_auth_validate_token_back_img, "field 'backImg'");
    view = finder.findRequiredView(source, R.id.manual_auth_validate_token_phone_txt, "field 'phoneNumberTxt'");
    target.phoneNumberTxt = finder.castView(view, R.id.manual_auth_validate_token_phone_txt, "field 'phoneNumberTxt'");
    view = finder.findRequiredView(source, R.id.manual_auth_validate_token_code_edt, "field 'codeEdt'");
    target.codeEdt = finder.castView(view, R.id.manual_auth_validate_token_code_edt, "field 'codeEdt'");
    // castView accepts any TextView subclass for errorMsgTxt, so the view at this id may be a
    // plain TextView or an EditText.
    view = finder.findRequiredView(source, R.id.manual_auth_validate_token_code_error_edt, "field 'errorMsgTxt'");
    target.errorMsgTxt = finder.castView(view, R.id.manual_auth_validate_token_code_error_edt, "field 'errorMsgTxt'");
    view = finder.findRequiredView(source, R.id.manual_auth_validate_token_error_img, "field 'errorImg'");
    target.errorImg = finder.castView(view, R.id.manual_auth_validate_token_error_img, "field 'errorImg'");
    view = finder.findRequiredView(source, R.id.manual_auth_validate_token_btn, "field 'sendBtn' and method 'handleSubmitButtonCalled'");
    target.sendBtn = finder.castView(view, R.id.manual_auth_validate_token_btn, "field 'sendBtn'");
    // Debounced, so a quick double tap submits the code only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.handleSubmitButtonCalled();
      }
    });
    // This button gets only a listener and no field.
    view = finder.findRequiredView(source, 2131296649, "method 'handleResendButtonCalled'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.handleResendButtonCalled();
      }
    });
  }

  @Override public void unbind(T target) {
    target.backImg = null;
    target.phoneNumberTxt = null;
    target.codeEdt = null;
    target.errorMsgTxt = null;
    target.errorImg = null;
    target.sendBtn = null;
  }
}
