/*
 * Lets the user pick one preset top-up amount and takes the purchase through confirmation, PIN and
 * result dialogs, with a DirectKomfortPresenter doing the work. setupRadioOptions turns the
 * session's balance options into radio models and stores the checked one in selectedOption, which
 * the confirm button passes to submitTopUp. The confirmation dialog hands back to the presenter
 * through confirmTopUp and the PIN dialog through submitPin. pinSubmitted ties the PIN dialog to
 * the error dialog: closing an error that follows a PIN entry reopens the PIN prompt. The success
 * dialog reads selectedOption for its title, so an option must have been checked before it is
 * shown.
 */
package com.elretec.Valencia.topup.directkomfort.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.cydero.fontain.views.FontButton;
import com.elretec.Valencia.core.custom.ValenciaDialog;
import com.elretec.Valencia.core.view.AppbarCommonActivity;
import com.elretec.Valencia.topup.pin.ValenciaPinDialog;
import com.elretec.Valencia.topup.transfer.ui.ValenciaRadioGroup;

import app.base.ui.CommonBaseFragment;

import de.vodafone.callyaflex.R;

import java.util.ArrayList;

import amount.AmountOption;

import balance.BalanceOption;

import androidx.core.content.ContextCompat;

import session.Session;

import presenter.DirectKomfortPresenter;
import presenter.DirectKomfortPresenterImpl;
import presenter.DirectKomfortView;

import util.DialogHelper;
import util.NavigationHelper;
import util.PreferenceHelper;

public class TopupDirectKomfortFragment extends CommonBaseFragment<DirectKomfortPresenter> implements DirectKomfortView {

    /**
     * Set just before a PIN goes to the presenter and cleared by the error dialog, which uses it
     * to decide whether to ask for the PIN again.
     */
    private boolean pinSubmitted;

    /**
     * Null until a radio is checked; submitTopUp and the success dialog title both read it.
     */
    private BalanceOption selectedOption;

    @Bind(R.id.direct_komfort_rg)
    ValenciaRadioGroup radioGroup;

    @Bind(R.id.direct_komfort_btn)
    FontButton confirmButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ((AppbarCommonActivity) getActivity()).showTitleWithBackButton(getString(R.string.direct_komfort_screen_title));
        ((AppbarCommonActivity) getActivity()).setRightButton(R.drawable.ic_pin, new Runnable() {
            @Override
            public void run() {
                NavigationHelper.openPinInfo(TopupDirectKomfortFragment.this.getActivity());
            }
        });
        return rootView;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_direct_komfort;
    }

    /**
     * Builds exactly one radio model per balance option, in the same order, so options[i] always
     * pairs with balanceOptions[i]; the check listener depends on this pairing.
     */
    public void setupRadioOptions() {
        final ArrayList<BalanceOption> balanceOptions = Session.getInstance().getData().getBalanceOptions();

        final ArrayList<AmountOption> options = new ArrayList<>();

        for (int i = 0; i < balanceOptions.size(); i++) {
            AmountOption amountOption = new AmountOption();

            // The radio id is the option's value parsed as a decimal integer, so a value "15"
            // gives id 15; a value that is not numeric makes parseInt throw NumberFormatException.
            amountOption.setId(Integer.parseInt(balanceOptions.get(i).getValue()));
            amountOption.setLabel(balanceOptions.get(i).getBalanceText());

            amountOption.setStyle(R.style.ValenciaRadioGreenBottomText);
            amountOption.setTextColor(ContextCompat.getColor(getContext(), R.color.balanceTranferTextColor));

            options.add(amountOption);

        }

        radioGroup.setModels(options);
        radioGroup.setOnViewCheckChangeListener(new ValenciaRadioGroup.ViewCheckChangeListener() {
            @Override
            public void onViewChecked(int selectedViewId, boolean isChecked) {

                // Every check event enables the button and makes it fully opaque; nothing here
                // disables it again.
                confirmButton.setEnabled(true);
                confirmButton.setAlpha(1);
                // map the checked radio id back to its balance option
                for (int i = 0; i < options.size(); i++) {
                    // The loop does not stop at the first match, so if two values parse to the
                    // same id, the later option is selected.
                    if (selectedViewId == options.get(i).getId()) {
                        selectedOption = balanceOptions.get(i);
                    }
                }

            }
        });
    }

    /**
     * Both dialog buttons only dismiss. Only an entered PIN reaches the presenter, and it is
     * flagged first so a following error can reopen this dialog.
     */
    public void showPinDialog() {
        ValenciaPinDialog dialog = new ValenciaPinDialog(getActivity());
        dialog.setNegativeListener(new ValenciaPinDialog.DialogListener() {
            @Override
            public void onAction(Dialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.setPositiveListener(new ValenciaPinDialog.DialogListener() {
            @Override
            public void onAction(Dialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.setPinListener(new ValenciaPinDialog.PinListener() {
            @Override
            public void onPinEntered(String pin) {
                pinSubmitted = true;
                getPresenter().submitPin(pin);
            }
        });
        dialog.show();
    }

    @Override
    public DirectKomfortPresenter createPresenter() {
        return new DirectKomfortPresenterImpl();
    }

    @OnClick(R.id.direct_komfort_btn)
    void handleButtonClick() {
        // Passes whatever is in selectedOption, which is null if no radio has been checked yet.
        getPresenter().submitTopUp(selectedOption);
    }

    public void showConfirmationDialog(final String amount) {
        // The amount is inserted into the localized confirmation message. Confirming dismisses the
        // dialog and then calls confirmTopUp; cancelling only dismisses.
        String message = getString(R.string.direct_komfort_dialog_confirmation_message, amount);
        DialogHelper.createConfirmationDialog(getActivity(),
                getString(R.string.direct_komfort_title),
                message,
                0,
                getString(R.string.direct_komfort_dialog_confirmation_submit_button),
                new ValenciaDialog.ButtonCallback() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                        getPresenter().confirmTopUp();
                    }
                },
                getString(R.string.direct_komfort_dialog_confirmation_cancel_button),
                new ValenciaDialog.ButtonCallback() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                },null).show();
    }

    public void showSuccessDialog(String message) {
        // The title embeds the selected option's balance text with every occurrence of the
        // balance_euro_sign string removed.
        DialogHelper.createResultDialog(getActivity(),
                getString(R.string.direct_komfort_dialog_success_title,
                selectedOption.getBalanceText().replace(getString(R.string.balance_euro_sign), "")),
                message,
                R.drawable.success,
                getString(R.string.direct_komfort_dialog_success_button), new ValenciaDialog.ButtonCallback() {
                    @Override
                    public void onClick(Dialog dialog) {

                        // check if coming to direct topup screen from addon section
                        if (PreferenceHelper.getBoolean("isComingFromAddonToTopup", false)) {

                            // The flag is cleared before navigating, so later successes go to the
                            // home screen unless something sets it again; a missing flag counts as
                            // false.
                            PreferenceHelper.putBoolean("isComingFromAddonToTopup", false);
                            NavigationHelper.openAddonScreen(getActivity());

                        } else {

                            NavigationHelper.openHomeScreen(getActivity());

                        }
                        dialog.dismiss();
                    }
                }).show();
    }

    public void showErrorDialog(String errorMessage) {
        DialogHelper.createResultDialog(getActivity(),
                getString(R.string.direct_komfort_title),
                errorMessage,
                R.drawable.error,
                getString(R.string.direct_komfort_dialog_error_button), new ValenciaDialog.ButtonCallback() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                        // The flag is reset before the PIN dialog reopens, so a later error not
                        // tied to a PIN entry simply closes.
                        if(pinSubmitted){
                            pinSubmitted = false;
                            showPinDialog();
                        }
                    }
                }).show();
    }
}
