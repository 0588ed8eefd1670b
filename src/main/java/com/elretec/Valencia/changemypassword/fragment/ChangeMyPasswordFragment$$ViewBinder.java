/*
 * Connects the password-change fragment's fields to views in its layout by id, and wires the
 * change button to the fragment's click handler. bind finds each required view, casts it to the
 * field's type and stores it on the target. unbind nulls the same fields, so the fragment keeps no
 * views once they are released. The three text fields are looked up a second time by the same ids
 * to fill the list field.
 */
package com.elretec.Valencia.changemypassword.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.vodafone.callyaflex.R;

public class ChangeMyPasswordFragment$$ViewBinder<T extends ChangeMyPasswordFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.change_password_old_password, "field 'oldPasswordEt'");
        target.oldPasswordEt = finder.castView(view, R.id.change_password_old_password, "field 'oldPasswordEt'");
        view = finder.findRequiredView(source, R.id.change_password_new_password, "field 'newPasswordEt'");
        target.newPasswordEt = finder.castView(view, R.id.change_password_new_password, "field 'newPasswordEt'");
        view = finder.findRequiredView(source, R.id.change_password_confirm_new_password, "field 'confirmNewPassword'");
        target.confirmNewPassword = finder.castView(view, R.id.change_password_confirm_new_password, "field 'confirmNewPassword'");
        view = finder.findRequiredView(source, R.id.change_my_password_button, "field 'changePasswordBtn' and method 'handleOnChangePasswordClick'");
        target.changePasswordBtn = finder.castView(view, R.id.change_my_password_button, "field 'changePasswordBtn'");
        // The debouncing listener from ButterKnife ignores taps that arrive in quick succession,
        // so a double tap does not call the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleOnChangePasswordClick();
            }
        });
        // List order is old, new, confirm; the fragment loops over this list to enable the button
        // and to clear the fields.
        target.mEditTextList = ButterKnife.Finder.listOf(
                (EditText) finder.findRequiredView(source, R.id.change_password_old_password, "field 'mEditTextList'"),
                (EditText) finder.findRequiredView(source, R.id.change_password_new_password, "field 'mEditTextList'"),
                (EditText) finder.findRequiredView(source, R.id.change_password_confirm_new_password, "field 'mEditTextList'"));
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is cleared here, including the list, so no bound view is reached
        // after unbind.
        target.oldPasswordEt = null;
        target.newPasswordEt = null;
        target.confirmNewPassword = null;
        target.changePasswordBtn = null;
        target.mEditTextList = null;
    }
}
