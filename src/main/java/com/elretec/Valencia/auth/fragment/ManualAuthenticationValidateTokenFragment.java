/*
 * Second step of manual login. It shows the phone number passed in as an argument, lets the user
 * type a code, and enables send only when the code is exactly four characters. Send asks a
 * LoginPresenter to log in with the number and code, and resend asks it to start login for the
 * number again. The presenter answers through LoginView with showInvalidCode, clearCode or
 * openManualFlow. Any edit to the code hides the error, and the subscription made in onViewCreated
 * is released in onDestroyView.
 */
package com.elretec.Valencia.auth.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import de.vodafone.callyaflex.R;

import app.widget.rx.TextViewTextChanges;

import app.presenter.LoginPresenterBase;
import app.presenter.LoginPresenter;

import app.view.LoginView;

import rx.Subscription;

import util.NavigationHelper;

import app.base.ui.CommonBaseFragment;

import rx.functions.Action1;

public class ManualAuthenticationValidateTokenFragment extends CommonBaseFragment<LoginPresenterBase> implements LoginView {

    @Bind(R.id.manual_auth_validate_token_back_img)
    ImageView backImg;

    @Bind(R.id.manual_auth_validate_token_phone_txt)
    TextView phoneNumberTxt;

    @Bind(R.id.manual_auth_validate_token_code_edt)
    EditText codeEdt;

    @Bind(R.id.manual_auth_validate_token_code_error_edt)
    TextView errorMsgTxt;

    @Bind(R.id.manual_auth_validate_token_error_img)
    ImageView errorImg;

    @Bind(R.id.manual_auth_validate_token_btn)
    Button sendBtn;

    private Subscription subscription;

    /**
     * Set once in onCreate from the arguments. It stays null when no arguments were given, and
     * that null then reaches the label and both presenter calls.
     */
    private String phoneNumber;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_manual_authentication_validate_token;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the method returns early instead of throwing, so phoneNumber keeps its
        // null.
        if (getArguments() == null) return;
        phoneNumber = getArguments().getString("com.elretec.Valencia.auth.fragment.phoneNumber");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews();
    }

    @Override
    public LoginPresenterBase createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (subscription != null)
            subscription.unsubscribe();
    }

    /**
     * Called from onViewCreated, which comes after onCreate, so phoneNumber is already read by
     * this point.
     */
    private void bindViews() {
        subscription = TextViewTextChanges.textChanges(codeEdt)
                .subscribe(new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence charSequence) {
                        // Hides the error on every change, so the message from a rejected code
                        // disappears as soon as the user types.
                        setErrorVisible(false);
                        sendBtn.setEnabled(isCodeValid(charSequence));
                    }
                });
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });

        phoneNumberTxt.setText(phoneNumber);
    }

    /**
     * The length must be exact: "1234" enables send, while "123" or "12345" disables it.
     * Characters of any kind count.
     */
    private boolean isCodeValid(CharSequence charSequence) {
        return charSequence.length() == 4;
    }

    @OnClick(R.id.manual_auth_validate_token_btn)
    void handleSubmitButtonCalled() {
        getPresenter().loginWithCredentials(phoneNumber, codeEdt.getText().toString());
    }

    @OnClick(R.id.manual_auth_validate_token_resend_btn)
    void handleResendButtonCalled() {
        getPresenter().login(phoneNumber);
    }

    /**
     * The field is cleared before the error is shown. Any change event raised by clearing reaches
     * the listener in bindViews, which hides the error, so showing the error last keeps it
     * visible.
     */
    @Override
    public void showInvalidCode() {
        codeEdt.setText(null);
        setErrorVisible(true);
    }

    /**
     * The image and the message always share one visibility. GONE also frees their layout space.
     */
    private void setErrorVisible(boolean visible) {
        errorImg.setVisibility(visible ? View.VISIBLE : View.GONE);
        errorMsgTxt.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Reopens authentication with "authentication_type" set to "manual", the same key that
     * AuthenticationFragment.openOnboarding uses.
     */
    @Override
    public void openManualFlow() {
        Bundle bundle = new Bundle();
        bundle.putString("authentication_type", "manual");
        NavigationHelper.openAuthentication(getActivity(), bundle);
    }

    @Override
    public void clearCode() {
        codeEdt.setText(null);
    }

}
