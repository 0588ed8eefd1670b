/*
 * Screen where the user enters the current password, a new one and its confirmation, and sends a
 * change request through the presenter. Once the view exists it records a screen view, sets the
 * toolbar title and attaches one text watcher to all three fields, which enables the button only
 * while none is empty. On click the presenter checks the two new entries first, and only then is a
 * request with the old and new password built and handed back to it. closeScreen and clearFields
 * implement the view interface by finishing the host activity or emptying all three fields.
 */
package com.elretec.Valencia.changemypassword.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.elretec.Valencia.core.view.AppbarCommonActivity;

import analytics.Analytics;

import app.base.ui.CommonBaseFragment;

import de.vodafone.callyaflex.R;

import model.PasswordChangeRequest;
import app.settings.password.ChangePasswordPresenter;
import app.settings.password.ChangePasswordPresenterBase;
import view.PasswordView;

import java.util.List;

import util.StringUtils;

public class ChangeMyPasswordFragment extends CommonBaseFragment<ChangePasswordPresenterBase> implements PasswordView {

    @Bind(R.id.change_password_old_password)
    EditText oldPasswordEt;

    @Bind(R.id.change_password_new_password)
    EditText newPasswordEt;

    @Bind(R.id.change_password_confirm_new_password)
    EditText confirmNewPassword;

    @Bind(R.id.change_my_password_button)
    Button changePasswordBtn;

    /**
     * Holds the same three views as the single fields, in the order old, new, confirm.
     */
    @Bind({R.id.change_password_old_password, R.id.change_password_new_password, R.id.change_password_confirm_new_password})
    List<EditText> mEditTextList;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_change_my_password;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Analytics.trackScreen("settings:account:changepassword");
        // initToolbar also attaches the text watchers, so this step needs the bound fields to be
        // set.
        initToolbar();
    }

    private void initToolbar() {
        ((AppbarCommonActivity) getActivity()).showTitleWithBackButton(getString(R.string.settings_change_password_button));
        attachTextWatchers();
    }

    @OnClick(R.id.change_my_password_button)
    void handleOnChangePasswordClick() {
        // The presenter receives the EditText views themselves rather than their text; when it
        // returns false no request is sent.
        if (getPresenter().passwordsMatch(newPasswordEt, confirmNewPassword)) {
            // Only the old and new password go into the request; the confirmation text is used
            // just for the check above.
            PasswordChangeRequest request = new PasswordChangeRequest();
            request.setOldPassword(oldPasswordEt.getText().toString());
            request.setNewPassword(newPasswordEt.getText().toString());
            getPresenter().changePassword(request);
        }
    }

    @Override
    public ChangePasswordPresenterBase createPresenter() {
        return new ChangePasswordPresenter();
    }

    private void attachTextWatchers() {
        // One watcher instance is shared by all three fields, so a change in any of them rechecks
        // all of them.
        TextWatcher tw = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean allFieldsFilled = areAllFieldsFilled();
                changePasswordBtn.setEnabled(allFieldsFilled);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        for (int i = 0; i < mEditTextList.size(); i++)
            mEditTextList.get(i).addTextChangedListener(tw);
    }

    /**
     * Counts the fields with empty text and also clears the error marker on every field as a side
     * effect. Example: old "a", new "", confirm "b" gives empty = 1, so it returns false and the
     * button is disabled.
     */
    private boolean areAllFieldsFilled() {
        int empty = 0;
        for (int i = 0; i < mEditTextList.size(); i++) {
            if (StringUtils.isEmpty(mEditTextList.get(i).getText().toString()))
                empty++;
            mEditTextList.get(i).setError(null);
        }
        return empty <= 0;
    }


    @Override
    public void closeScreen() {
        getActivity().finish();
    }

    @Override
    public void clearFields() {
        // Setting empty text triggers the shared watcher, so the button ends up disabled after
        // clearing.
        for (int i = 0; i < mEditTextList.size(); i++)
            mEditTextList.get(i).setText("");
    }
}
