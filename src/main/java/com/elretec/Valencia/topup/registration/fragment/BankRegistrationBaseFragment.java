/*
 * Shows a form for name, email and postal address, and keeps the send button enabled only while
 * every field holds text. On send, the email is first checked by the presenter; only then is a
 * BankRegistrationRequest built from the raw field text plus the user's stored phone number and
 * handed to the presenter. The presenter reports back through the BankRegistrationView callbacks:
 * showError opens an error popup, and onNoValidEmail opens an info dialog. onCreateView relies on
 * super.onCreateView having filled the bound fields, because setupToolbar immediately walks
 * mEditTextList.
 */
package com.elretec.Valencia.topup.registration.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.cydero.fontain.views.FontButton;
import com.cydero.fontain.views.FontEditText;
import com.elretec.Valencia.core.custom.ValenciaDialog;
import com.elretec.Valencia.core.view.AppbarCommonActivity;

import de.vodafone.callyaflex.R;

import requests.BankRegistrationRequest;

import presenters.BankRegistrationPresenter;

import presenters.BankRegistrationPresenterImpl;

import java.util.List;

import analytics.Analytics;

import settings.AnalyticsSettings;

import util.StringUtils;

import util.DialogHelper;

import views.BankRegistrationView;

import app.base.ui.CommonBaseFragment;

public class BankRegistrationBaseFragment extends CommonBaseFragment<BankRegistrationPresenter> implements BankRegistrationView {

    /**
     * The shared list that both addFormTextWatchers and allFieldsFilled iterate; its seven ids are
     * the same ones bound one by one below.
     */
    @Bind({R.id.topup_komfort_register_last_name_et, R.id.topup_komfort_register_first_name_et,
            R.id.topup_komfort_register_email_et, R.id.topup_komfort_register_street_et, R.id.topup_komfort_register_house_num_et,
            R.id.topup_komfort_register_city_et, R.id.topup_komfort_register_postal_et})
    List<EditText> mEditTextList;
    @Bind(R.id.topup_komfort_register_btn)
    FontButton mFormSendButton;
    @Bind(R.id.topup_komfort_register_email_et)
    FontEditText mEmailEditText;
    @Bind(R.id.topup_komfort_register_first_name_et)
    FontEditText mFirstNameEditText;
    @Bind(R.id.topup_komfort_register_last_name_et)
    FontEditText mLastNameEditText;
    @Bind(R.id.topup_komfort_register_street_et)
    FontEditText mStreetAddressEditText;
    @Bind(R.id.topup_komfort_register_postal_et)
    FontEditText mPostalCodeEditText;
    @Bind(R.id.topup_komfort_register_city_et)
    FontEditText mCityEditText;
    @Bind(R.id.topup_komfort_register_house_num_et)
    FontEditText mHouseNumberEditText;

    @OnClick(R.id.topup_komfort_register_btn)
    void sendForm() {
        if (isEmailValid()) {
            BankRegistrationRequest request = new BankRegistrationRequest();

            request.setFirstName(mFirstNameEditText.getText().toString());
            request.setLastName(mLastNameEditText.getText().toString());
            request.setEmail(mEmailEditText.getText().toString());
            request.setStreet(mStreetAddressEditText.getText().toString());
            request.setHouseNumber(mHouseNumberEditText.getText().toString());
            request.setPostalCode(mPostalCodeEditText.getText().toString());
            request.setCity(mCityEditText.getText().toString());
            // The phone number comes from the stored user settings rather than from the form.
            request.setPhone(AnalyticsSettings.getInstance().getUserSettings().getMsisdn());

            getPresenter().submitRegistration(request);
        }
    }

    /**
     * Besides setting the title, this attaches the form watchers. The host activity must be an
     * AppbarCommonActivity, because the cast is unchecked.
     */
    private void setupToolbar() {
        addFormTextWatchers();
        AppbarCommonActivity activity = (AppbarCommonActivity) getActivity();
        activity.showTitleWithBackButton(getString(R.string.topup_komfort_register_screen_title));
    }

    private void addFormTextWatchers() {
        // A single watcher instance is shared by all seven fields, so a change in any one field
        // re-checks the whole form.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A complete form gives an enabled, fully opaque button; a missing field gives a
                // disabled button at half opacity. For example, emptying only the city field greys
                // the button.
                if (allFieldsFilled()) {
                    mFormSendButton.setEnabled(true);
                    mFormSendButton.setAlpha(1.0f);
                } else {
                    mFormSendButton.setEnabled(false);
                    mFormSendButton.setAlpha(0.5f);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        // The button state changes only on text edits; before the first keystroke it keeps
        // whatever state the layout gives it.
        for (int i = 0; i < mEditTextList.size(); i++) {
            mEditTextList.get(i).addTextChangedListener(textWatcher);
        }
    }

    /**
     * Counts the empty fields and reports true only when that count is zero. For example, six
     * filled fields and an empty postal code give a count of 1, so the result is false.
     */
    private boolean allFieldsFilled() {
        int requiredFields = 0;

        for (int i = 0; i < mEditTextList.size(); i++) {
            if (StringUtils.isEmpty(mEditTextList.get(i).getText().toString())) {
                requiredFields++;
            }
            // As a side effect, every field's error marker is cleared on each check, which means
            // on every keystroke.
            mEditTextList.get(i).setError(null);
        }

        return requiredFields <= 0;
    }

    @Override
    public void showError(String errorMsg) {
        DialogHelper.createDialogWithIcon(getActivity(), null, errorMsg, de.vodafone.callyaflex.R.drawable.error, StringUtils
                .getResourceString(de.vodafone.callyaflex.R.string.general_popup_button_ok), new ValenciaDialog.ButtonCallback() {
            @Override
            public void onClick(Dialog dialog) {
                showContent();
            }
        }).show();
    }

    /**
     * Shows an info-titled dialog whose single button only dismisses it.
     */
    private void showErrorDialog(String errorMsg) {
        String title = getString(R.string.topup_komfort_error_title_info);

        DialogHelper.createDialog(getActivity(), title, errorMsg, StringUtils.getResourceString(R.string.topup_overview_voucher_confirmation_button), new ValenciaDialog.ButtonCallback() {
            @Override
            public void onClick(Dialog dialog) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * The validity rule lives entirely in the presenter.
     */
    private boolean isEmailValid() {
        String email = mEmailEditText.getText().toString();
        return getPresenter().isValidEmail(email);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = super.onCreateView(inflater, container, savedInstanceState);

        Analytics.trackTimedEvent("topup:komfort:regiseration:form");

        setupToolbar();
        return fragmentView;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_bank_registration_base;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        showContent();
    }

    @Override
    public BankRegistrationPresenter createPresenter() {
        return new BankRegistrationPresenterImpl();
    }

    @Override
    public void onNoValidEmail() {
        showErrorDialog(getString(R.string.topup_komfort_error_no_valid_email));
    }
}
