/*
 * First step of manual login. The user types a phone number, the submit button is enabled only
 * once the text has at least 10 characters, and submitting hands the text to an OtpPresenter. The
 * presenter answers through OtpView: it can clear the field, or open the token check, Wi-Fi notice
 * or password-less login screens through NavigationHelper. The text subscription is made in
 * onViewCreated and released in onDestroyView, so it lasts as long as the view.
 */
package com.elretec.Valencia.auth.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import de.vodafone.callyaflex.R;

import app.widget.rx.TextViewTextChanges;

import app.presenter.OtpPresenterBase;
import app.presenter.OtpPresenter;

import app.view.OtpView;

import rx.Subscription;

import util.NavigationHelper;

import app.base.ui.CommonBaseFragment;

import rx.functions.Action1;

public class ManualAuthenticationRequestTokenFragment extends CommonBaseFragment<OtpPresenterBase> implements OtpView {

    @Bind(R.id.manual_auth_req_token_phone_edt)
    EditText phoneEdt;

    @Bind(R.id.manual_auth_req_token_btn1)
    Button submitBtn;

    /**
     * Holds the text-change subscription, and stays null until bindPhoneInput runs.
     */
    private Subscription subscription;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_manual_authentication_request_token;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindPhoneInput();
    }

    @Override
    public OtpPresenterBase createPresenter() {
        return new OtpPresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing drops the text listener, so it no longer touches submitBtn after the view
        // is gone.
        if (subscription != null)
            subscription.unsubscribe();
    }

    private void bindPhoneInput() {
        // Each emitted text sets the button state again, so the button can be enabled and disabled
        // again as the user edits.
        subscription = TextViewTextChanges.textChanges(phoneEdt)
                .subscribe(new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence charSequence) {
                        submitBtn.setEnabled(isPhoneValid(charSequence));
                    }
                });
    }

    /**
     * Counts characters, not digits. "0123456789" (10) passes and "012345678" (9) fails, and
     * spaces or symbols count toward the 10.
     */
    private boolean isPhoneValid(CharSequence charSequence) {
        return charSequence.length() >= 10;
    }

    @Override
    public void clearPhone() {
        phoneEdt.setText(null);
    }

    @Override
    public void openWifiNotice() {
        NavigationHelper.openWifiActivatedScreen(getContext(), null);
    }

    @Override
    public void openLoginWithoutPassword() {
        NavigationHelper.openLoginWithoutPasswordScreen(getContext(), null);
    }

    @Override
    public void openTokenCheck(String phoneNumber) {
        NavigationHelper.showMessage(this, phoneNumber);
    }

    @OnClick(R.id.manual_auth_req_token_btn1)
    void handleSubmitBtnClicked() {
        // Sends the raw field text. The button's 10-character enable rule is the only length check
        // on this path.
        getPresenter().submitCode(phoneEdt.getText().toString());
    }

    @OnClick(R.id.manual_auth_req_token_btn2)
    void handleLoginWithoutPassword() {
        getPresenter().onContinue();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code -3 has an effect, which is to clear the phone field. requestCode is
        // ignored, and every other result code does nothing.
        switch (resultCode) {
            case -3:
                clearPhone();
                break;
        }
    }
}
