/*
 * Binds the change-data form. bind stores the five text fields and the submit button in the
 * fragment, wires the button's debounced click to handleChangeDataButton, and builds mEditTextList
 * from the same five fields. unbind nulls every field it set, the list included.
 */
package com.elretec.Valencia.changemydata.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.vodafone.callyaflex.R;

public class ChangeMyDataFragment$$ViewBinder<T extends ChangeMyDataFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails with its quoted description if the id is absent or castView finds the
        // wrong view type. A layout mismatch is therefore reported at bind time rather than later
        // as a null field.
        view = finder.findRequiredView(source, R.id.change_my_data_email_et, "field 'emailEt'");
        target.emailEt = finder.<EditText>castView(view, R.id.change_my_data_email_et, "field 'emailEt'");
        view = finder.findRequiredView(source, R.id.change_my_data_street_et, "field 'streetEt'");
        target.streetEt = finder.<EditText>castView(view, R.id.change_my_data_street_et, "field 'streetEt'");
        view = finder.findRequiredView(source, R.id.change_my_data_house_number_et, "field 'houseNumberEt'");
        target.houseNumberEt = finder.<EditText>castView(view, R.id.change_my_data_house_number_et, "field 'houseNumberEt'");
        view = finder.findRequiredView(source, R.id.change_my_data_postal_et, "field 'postalEt'");
        target.postalEt = finder.<EditText>castView(view, R.id.change_my_data_postal_et, "field 'postalEt'");
        view = finder.findRequiredView(source, R.id.change_my_data_area_et, "field 'areaEt'");
        target.areaEt = finder.<EditText>castView(view, R.id.change_my_data_area_et, "field 'areaEt'");
        view = finder.findRequiredView(source, R.id.change_my_data_button, "field 'changeMyDataBtn' and method 'handleChangeDataButton'");
        target.changeMyDataBtn = finder.<Button>castView(view, R.id.change_my_data_button, "field 'changeMyDataBtn'");
        // Debounced, so a rapid double tap calls handleChangeDataButton once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleChangeDataButton();
            }
        });
        // The list looks the five ids up again, so its entries are the same views as the
        // individual fields, in the order email, street, house number, postal code, area.
        // allFieldsFilled and addFieldWatchers in the fragment walk this list.
        target.mEditTextList = butterknife.ButterKnife.Finder.listOf(
                finder.<EditText>findRequiredView(source, R.id.change_my_data_email_et, "field 'mEditTextList'"),
                finder.<EditText>findRequiredView(source, R.id.change_my_data_street_et, "field 'mEditTextList'"),
                finder.<EditText>findRequiredView(source, R.id.change_my_data_house_number_et, "field 'mEditTextList'"),
                finder.<EditText>findRequiredView(source, R.id.change_my_data_postal_et, "field 'mEditTextList'"),
                finder.<EditText>findRequiredView(source, R.id.change_my_data_area_et, "field 'mEditTextList'")
        );
    }

    @Override
    public void unbind(T target) {
        target.emailEt = null;
        target.streetEt = null;
        target.houseNumberEt = null;
        target.postalEt = null;
        target.areaEt = null;
        target.changeMyDataBtn = null;
        // Nulling the list as well keeps the fragment from holding the old views through it.
        target.mEditTextList = null;
    }
}
