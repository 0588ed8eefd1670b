/*
 * Screen for changing a four-character PIN. Old, new and repeat fields share one text watcher,
 * which enables the send button only for certain fill patterns. A click checks that the two new
 * entries match and then passes the old and new values to the presenter built by createPresenter.
 * showError and showSuccess open dialogs: the error dialog's button clears all three fields, and
 * the success dialog's button closes the host activity. onCreateView dereferences the bound fields
 * right after the superclass call, so they must be bound by the time that call returns.
 */
package com.elretec.Valencia.topup.pin;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import app.base.ui.CommonBaseFragment;

import com.elretec.Valencia.core.custom.ValenciaDialog;
import com.elretec.Valencia.core.view.AppbarCommonActivity;

import de.vodafone.callyaflex.R;

import pinpresenter.PinManagementPresenter;
import pinpresenter.PinManagementPresenterImpl;

import pinview.PinManagementView;

import util.DialogHelper;
import util.StringUtils;

public class KomfortPinManagementFragment extends CommonBaseFragment<PinManagementPresenter> implements PinManagementView {

    @Bind(R.id.pin_management_new_pass_et)
    EditText newPINTextView;

    @Bind(R.id.pin_management_confirm_pass_et)
    EditText newPINRepeatTextView;

    @Bind(R.id.pin_management_old_pass_et)
    EditText oldPINTextView;

    @Bind(R.id.pin_management_btn)
    Button sendPINButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // This call must come first, because the fields used below have to be bound before they
        // are dereferenced.
        View root = super.onCreateView(inflater, container, savedInstanceState);

        // The result of getActivity() must be an AppbarCommonActivity, or this cast throws
        // ClassCastException.
        AppbarCommonActivity activity = (AppbarCommonActivity) getActivity();

        activity.showTitleWithBackButton(getString(R.string.topup_komfort_pin_screen_title));

        // The button starts disabled because all fields are empty; alpha is not set here, so it
        // keeps the layout's alpha until the first text change.
        sendPINButton.setEnabled(false);

        // One watcher instance serves all three fields, so an edit in any field re-evaluates the
        // button from the current contents of all three.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                updateSendButtonState();
            }
        };

        oldPINTextView.addTextChangedListener(textWatcher);
        newPINTextView.addTextChangedListener(textWatcher);
        newPINRepeatTextView.addTextChangedListener(textWatcher);

        return root;
    }

    // The button is enabled when only the old PIN, only the new PIN pair, or all three have four characters.
    private void updateSendButtonState() {

        String old = oldPINTextView.getText().toString();
        String newPin = newPINTextView.getText().toString();
        String newPinRepeat = newPINRepeatTextView.getText().toString();

        // Each flag is true only for exactly four characters, so "123" and "12345" both give
        // false; whether the characters are digits is not checked.
        boolean old4Digits = !old.isEmpty() && old.length() == 4;
        boolean new4Digits = !newPin.isEmpty() && newPin.length() == 4;
        boolean newRepeat4Digits = !newPinRepeat.isEmpty() && newPinRepeat.length() == 4;

        // Example: old "1234" with new and repeat empty enables the button; old "1234", new "5678"
        // and repeat "" match no branch, so the button is disabled.
        if (old4Digits && newPin.isEmpty() && newPinRepeat.isEmpty()) {

            sendPINButton.setEnabled(true);
            sendPINButton.setAlpha(1f);

        } else if (new4Digits && newRepeat4Digits && old.isEmpty()) {

            sendPINButton.setEnabled(true);
            sendPINButton.setAlpha(1f);

        } else if (new4Digits && newRepeat4Digits && old4Digits) {

            sendPINButton.setEnabled(true);
            sendPINButton.setAlpha(1f);

        } else {

            // Reached for every other mix, such as a three-character old PIN or a new PIN without
            // its repeat.
            sendPINButton.setEnabled(false);
            sendPINButton.setAlpha(0.5f);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_pin_komfort_management;
    }

    @Override
    public PinManagementPresenter createPresenter() {
        return new PinManagementPresenterImpl();
    }

    @Override
    public void showError(String errorMgs) {

        // Used both for mismatched new entries from verifyMatchAndSend and by callers passing
        // their own message, which becomes the dialog body.
        ValenciaDialog dialog = DialogHelper.showValenciaDialog(
                getActivity(),
                StringUtils.getString(R.string.topup_komfort_pin_error_dialog_title),
                errorMgs,
                StringUtils.getString(R.string.topup_overview_voucher_confirmation_button),
                new ValenciaDialog.ButtonCallback() {

                    @Override
                    public void onClick(Dialog dialog) {
                        // Each setText("") fires the shared watcher, so once all three fields are
                        // empty the else branch disables the button and dims it to 0.5.
                        oldPINTextView.setText("");
                        newPINRepeatTextView.setText("");
                        newPINTextView.setText("");
                        dialog.dismiss();
                    }
                }
        );

        dialog.show();
    }

    @Override
    public void showSuccess() {

        // This dialog's button is the only path shown here that leaves the screen after a success,
        // and it ends the whole activity rather than just this fragment.
        ValenciaDialog dialog = DialogHelper.showValenciaDialog(
                getActivity(),
                StringUtils.getString(R.string.topup_komfort_pin_success_dialog_title),
                StringUtils.getString(R.string.topup_komfort_pin_success_dialog_body),
                StringUtils.getString(R.string.topup_overview_voucher_confirmation_button),
                new ValenciaDialog.ButtonCallback() {

                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                        // finish() is called on the object returned by getActivity(), and only after the
                        // dialog has been dismissed.
                        getActivity().finish();
                    }
                }
        );

        dialog.show();
    }

    @OnClick(R.id.pin_management_btn)
    public void verifyMatchAndSend() {

        // The full strings are compared, so in the old-PIN-only case both new fields are empty,
        // the check passes, and changePin receives an empty new PIN.
        if (!newPINRepeatTextView.getText().toString().equals(newPINTextView.getText().toString())) {

            showError(getString(R.string.topup_komfort_pin_default_error));
            return;
        }

        String old;

        // An empty old PIN is sent as "0000"
        if (oldPINTextView.getText().length() == 0) {

            old = "0000";

        } else {

            old = oldPINTextView.getText().toString();
        }

        String newOne = newPINTextView.getText().toString();

        // Given the button rules, old is "0000" or four typed characters here, and newOne is
        // either empty or four characters equal to the repeat.
        getPresenter().changePin(old, newOne);
    }
}
