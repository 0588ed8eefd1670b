/*
 * Edits the user's email and postal address. onViewCreated reads the original values from the
 * fragment arguments and attaches one text watcher to all five fields, which enables the submit
 * button only while none of them is empty. Submitting checks the email with the presenter and, if
 * it is valid, sends an AddressForm built from the current field text. closeScreen and
 * restoreFields are the ChangeDataView callbacks, and restoreFields is the only place the original
 * values are written into the fields.
 */
package com.elretec.Valencia.changemydata.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.address.AddressForm;

import app.base.ui.CommonBaseFragment;

import app.listener.ChangeDataView;

import app.settings.ChangeDataPresenter;
import app.settings.ChangeDataPresenterImpl;

import analytics.Analytics;

import butterknife.Bind;
import butterknife.OnClick;

import com.elretec.Valencia.core.view.AppbarCommonActivity;

import de.vodafone.callyaflex.R;

import java.util.List;

import util.StringUtils;

public class ChangeMyDataFragment extends CommonBaseFragment<ChangeDataPresenter> implements ChangeDataView {
    @Bind(R.id.change_my_data_email_et)
    EditText emailEt;

    @Bind(R.id.change_my_data_street_et)
    EditText streetEt;

    @Bind(R.id.change_my_data_house_number_et)
    EditText houseNumberEt;

    @Bind(R.id.change_my_data_postal_et)
    EditText postalEt;

    @Bind(R.id.change_my_data_area_et)
    EditText areaEt;

    @Bind(R.id.change_my_data_button)
    Button changeMyDataBtn;

    /**
     * Values taken from the fragment arguments and kept so that restoreFields can put them back;
     * street and area are stored after StringUtils.normalize.
     */
    private String originalEmail;
    private String originalStreet;
    private String originalHouseNumber;
    private String originalPostalCode;
    private String originalArea;
    private String currentEmail;

    /**
     * Taken from the arguments and sent unchanged with every AddressForm, since no field on the
     * form edits it.
     */
    private String countryCode;

    @Bind({R.id.change_my_data_email_et, R.id.change_my_data_street_et, R.id.change_my_data_house_number_et, R.id.change_my_data_postal_et, R.id.change_my_data_area_et})
    List<EditText> mEditTextList;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_change_my_data;
    }

    /**
     * Counts empty fields and returns true only when the count is zero. For example, with just the
     * street empty, flag ends at 1 and the result is false. Each call also clears any error on all
     * five fields, so an edit in one field wipes errors shown on the others.
     */
    private boolean allFieldsFilled() {
        int flag = 0;
        for (int i = 0; i < mEditTextList.size(); i++) {
            if (StringUtils.isEmpty(mEditTextList.get(i).getText().toString())) {
                flag++;
            }
            mEditTextList.get(i).setError(null);
        }
        return (flag <= 0);
    }

    /**
     * The cast requires the host activity to be an AppbarCommonActivity; any other host throws
     * ClassCastException. This method also installs the field watchers, so it must run after
     * mEditTextList is bound.
     */
    private void setupToolbar() {
        final AppbarCommonActivity appbarCommonActivity = (AppbarCommonActivity) getActivity();
        appbarCommonActivity.showTitleWithBackButton(getString(R.string.settings_change_my_data_title));
        addFieldWatchers();
    }

    private void addFieldWatchers() {
        // One watcher instance is shared by all five fields, so any edit recomputes the button
        // state from every field. Text set in code, as in restoreFields, triggers it as well.
        TextWatcher tw = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                boolean isValue = allFieldsFilled();
                changeMyDataBtn.setEnabled(isValue);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };

        for (int i = 0; i < mEditTextList.size(); i++) {
            mEditTextList.get(i).addTextChangedListener(tw);
        }
    }

    private boolean validateEmail() {
        final String email = emailEt.getText().toString();
        if (getPresenter().isValidEmail(email))
            return true;

        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Analytics.trackTimedEvent("settings:account:changedata");
        setupToolbar();

        Bundle bundle = getArguments();
        // getArguments must be non-null here, and a missing key falls back to an empty string. The
        // values are only stored at this point; the fields are not filled until restoreFields
        // runs.
        currentEmail = originalEmail = bundle.getString("email","");
        originalStreet = StringUtils.normalize(bundle.getString("street number",""));
        originalHouseNumber = bundle.getString("house number","");
        originalPostalCode = bundle.getString("postal code","");
        originalArea = StringUtils.normalize(bundle.getString("area",""));
        countryCode = bundle.getString("countryCode","");
    }

    @OnClick(R.id.change_my_data_button)
    void handleChangeDataButton() {
        // An invalid email ends this method without sending anything, and no error is set on the
        // field here. The field text is sent as typed, without the normalization applied to the
        // stored originals.
        final boolean validEmail = validateEmail();
        if(validEmail) {
            AddressForm addressForm = new AddressForm();
            addressForm.setEmail(emailEt.getText().toString());
            addressForm.setStreetName(streetEt.getText().toString());
            addressForm.setHouseNumber(houseNumberEt.getText().toString());
            addressForm.setPostalCode(postalEt.getText().toString());
            addressForm.setArea(areaEt.getText().toString());
            addressForm.setCountryCode(countryCode);
            getPresenter().changeData(addressForm);
        }
    }

    @Override
    public ChangeDataPresenter createPresenter() {
        return new ChangeDataPresenterImpl();
    }

    @Override
    public void closeScreen() {
        getActivity().finish();
    }

    @Override
    public void restoreFields() {
        emailEt.setText(originalEmail);
        streetEt.setText(originalStreet);
        houseNumberEt.setText(originalHouseNumber);
        postalEt.setText(originalPostalCode);
        areaEt.setText(originalArea);
        areaEt.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Returning false for DONE lets the default DONE handling run. Every other action is
        // reported as handled, so it does nothing further. Each call replaces the previous
        // listener.
        areaEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                return i != EditorInfo.IME_ACTION_DONE;
            }
        });
    }
}
