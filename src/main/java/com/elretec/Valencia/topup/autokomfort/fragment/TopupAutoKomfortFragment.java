/*
 * Screen for booking or cancelling an automatic top-up with one of three fixed euro amounts,
 * acting as the view of an ElmeLin presenter. resetViewState builds the options and a check
 * listener; a check stores the euro value in selectedBalance and passes a product constant through
 * updateSelectedAmount to setSoc, and the buttons are enabled by comparing that constant with
 * bookedAmount from showCurrentSoc. Button clicks only reach the presenter, while the dialog
 * methods here show confirmations, results and errors that quote selectedBalance.
 */
package com.elretec.Valencia.topup.autokomfort.fragment;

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

import java.util.ArrayList;
import java.util.List;

import app.elmelin.ElmeLinPresenter;
import app.elmelin.ElmeLinPresenterImpl;
import app.base.ui.CommonBaseFragment;

import de.vodafone.callyaflex.R;

import amount.AmountOption;

import elmelin.ElmeLinView;

import util.AmountFormatter;
import util.DialogHelper;
import util.NavigationHelper;
import util.StringUtils;

public class TopupAutoKomfortFragment extends CommonBaseFragment<ElmeLinPresenter> implements ElmeLinView {

    @Bind(R.id.auto_komfort_rg)
    ValenciaRadioGroup radioGroup;
    @Bind(R.id.auto_komfort_activate_btn)
    FontButton activateButton;
    @Bind(R.id.auto_komfort_deactivate_btn)
    FontButton deactivateButton;

    /**
     * Product constant of the current choice, set only in updateSelectedAmount.
     */
    private String selectedAmount;
    /**
     * Product the presenter reports as booked, or null when none; resetBookingState also sets it
     * to null.
     */
    private String bookedAmount;
    /**
     * Euro value of the last checked or restored option, used in every book/unbook dialog text.
     */
    private double selectedBalance;
    /**
     * Euro values of the options, index i for option id i+1.
     */
    private List<Double> amounts;

    @Override
    public Bundle getScreenArguments() {
        // Returns the fragment's arguments unchanged, which is null when none were set.
        return getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both calls cast the host to AppbarCommonActivity, so hosting this fragment in any other
        // activity throws ClassCastException here.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ((AppbarCommonActivity) getActivity())
                .showTitleWithBackButton(getString(R.string.automatic_topup_navigation_title));

        ((AppbarCommonActivity) getActivity())
                .setRightButton(R.drawable.ic_pin, new Runnable() {
                    @Override
                    public void run() {
                        NavigationHelper.openPinSettings(getActivity());
                    }
                });
        return view;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_auto_komfort;
    }

    @Override
    public ElmeLinPresenter createPresenter() {
        return new ElmeLinPresenterImpl();
    }

    /**
     * Clears the radio selection and the booked product and dims both buttons to half opacity, so
     * nothing can be submitted until an option is checked again.
     */
    @Override
    public void resetBookingState() {
        radioGroup.resetAll();
        bookedAmount = null;
        activateButton.setEnabled(false);
        activateButton.setAlpha(0.5f);
        deactivateButton.setEnabled(false);
        deactivateButton.setAlpha(0.5f);
    }

    /**
     * Only records the booked product; the buttons change on the next call to
     * updateSelectedAmount, not here.
     */
    @Override
    public void showCurrentSoc(final String bookedAmount) {
        this.bookedAmount = bookedAmount;
    }

    /**
     * Opens the unbook confirmation quoting selectedBalance; confirming asks the presenter for
     * deactivation and then dismisses, while cancelling only dismisses.
     */
    @Override
    public void closeView() {
        DialogHelper.createConfirmationDialog(
                getActivity(),
                getString(R.string.auto_komfort_unbook_dialog_title),
                StringUtils.getFormattedString(R.string.auto_komfort_unbook_dialog_confirmation_message, AmountFormatter.formatForMessage(selectedBalance)),
                0,
                getString(R.string.auto_komfort_unbook_dialog_confirmation_submit_button),
                new ValenciaDialog.ButtonCallback() {
                    @Override
                    public void onClick(Dialog dialog) {
                        getPresenter().requestDeactivation();
                        dialog.dismiss();
                    }
                },
                getString(R.string.auto_komfort_unbook_dialog_cancel),
                new ValenciaDialog.ButtonCallback() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                },
                null
        ).show();

    }

    @Override
    public void showDeactivationResult() {
        // The same formatted amount fills both title and message; the confirmation dialogs use
        // formatForMessage instead.
        String balanceValue = AmountFormatter.format(selectedBalance);
        DialogHelper.createInfoDialog(
                getActivity(),
                StringUtils.getFormattedString(R.string.auto_komfort_unbook_sucess_title, balanceValue),
                StringUtils.getFormattedString(R.string.auto_komfort_unbook_sucess_message, balanceValue),
                R.drawable.success,
                getString(R.string.auto_komfort_unbook_sucess_button),
                new ValenciaDialog.ButtonCallback() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                }
        ).show();
    }

    /**
     * Opens the booking confirmation quoting selectedBalance; confirming calls the presenter's
     * toggleElmeLin, while cancelling only dismisses.
     */
    @Override
    public void navigateToTopUpDetails() {
        DialogHelper.createConfirmationDialog(
                getActivity(),
                getString(R.string.auto_komfort_book_dialog_title),
                getString(R.string.auto_komfort_book_dialog_confirmation_message, AmountFormatter.formatForMessage(selectedBalance)),
                0,
                getString(R.string.auto_komfort_book_dialog_confirmation_submit_button),
                new ValenciaDialog.ButtonCallback() {
                    @Override
                    public void onClick(Dialog dialog) {
                        getPresenter().toggleElmeLin();
                        dialog.dismiss();
                    }
                },
                getString(R.string.auto_komfort_book_dialog_cancel),
                new ValenciaDialog.ButtonCallback() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                },
                null
        ).show();
    }

    @Override
    public void showActivationResult() {
        String balanceValue = AmountFormatter.format(selectedBalance);
        DialogHelper.createInfoDialog(
                getActivity(),
                StringUtils.getFormattedString(R.string.auto_komfort_book_sucess_title, balanceValue),
                StringUtils.getFormattedString(R.string.auto_komfort_book_sucess_message, balanceValue),
                R.drawable.success,
                getString(R.string.auto_komfort_book_sucess_button),
                new ValenciaDialog.ButtonCallback() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                }
        ).show();
    }

    /**
     * Error dialog with fixed texts, unlike showErrorMessage, which shows a message passed in by
     * the caller.
     */
    @Override
    public void showFetchError() {
        DialogHelper.createInfoDialog(
                getActivity(),
                getString(R.string.auto_komfort_error_dialog_title),
                getString(R.string.auto_komfort_error_dialog_message),
                R.drawable.error,
                getString(R.string.auto_komfort_error_dialog_button),
                new ValenciaDialog.ButtonCallback() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                }
        ).show();
    }

    /**
     * Builds a new pin dialog on each call; both buttons only dismiss it, and the presenter
     * receives the pin only through submitPin.
     */
    @Override
    public void showPinEntry() {
        ValenciaPinDialog pinDialog = new ValenciaPinDialog(getActivity());
        pinDialog.setNegativeListener(new ValenciaPinDialog.DialogListener() {
            @Override
            public void onAction(Dialog dialog) {
                dialog.dismiss();
            }
        });
        pinDialog.setPositiveListener(new ValenciaPinDialog.DialogListener() {
            @Override
            public void onAction(Dialog dialog) {
                dialog.dismiss();
            }
        });
        pinDialog.setPinListener(new ValenciaPinDialog.PinListener() {
            @Override
            public void onPinEntered(String pin) {
                getPresenter().submitPin(pin);
            }
        });
        pinDialog.show();
    }

    @Override
    public void showErrorMessage(final String message) {
        // Shows the given message under the general error title, reusing the auto top-up error
        // button label.
        DialogHelper.createInfoDialog(
                getActivity(),
                getString(R.string.general_error_title),
                message,
                R.drawable.error,
                getString(R.string.auto_komfort_error_dialog_button),
                new ValenciaDialog.ButtonCallback() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                }
        ).show();
    }

    @Override
    public void selectProduct(int optionID, String amount) {
        // Runs the same button logic as a user selection.
        radioGroup.setShowActiveFlag(optionID);
        // optionID is 1-based and must be 1 to 3, and resetViewState must have run first, because
        // amounts is null until then; for example, optionID 2 gives amounts.get(1) = 25.0.
        selectedBalance = amounts.get(optionID - 1);
        updateSelectedAmount(amount);
    }

    /**
     * Rebuilds the three options from fixed euro values and wires the check listener, which
     * captures options and uses amounts to map a checked id back to its value.
     */
    @Override
    public void resetViewState() {

        final ArrayList<AmountOption> options = new ArrayList<AmountOption>();
        List<Double> valueList = new ArrayList<Double>();
        // List order defines the ids: 15.0 gets id 1, 25.0 id 2 and 50.0 id 3, matching
        // PRODUCT_15A, PRODUCT_25A and PRODUCT_50A in the listener below.
        valueList.add(15.0);
        valueList.add(25.0);
        valueList.add(50.0);

        for (int i = 0; i < valueList.size(); i++) {

            AmountOption option = new AmountOption();
            option.setId(i + 1);
            // Title is the formatted amount, a space, then the euro sign string.
            String value = AmountFormatter.format(valueList.get(i)) + " " + getString(R.string.balance_euro_sign);
            option.setTitle(value);

            // Every option gets the same footer text and gray footer style.
            String description = getString(R.string.auto_komfort_Topup_value_footer);

            option.setFooter(description);
            option.setFooterStyle(R.style.ValenciaRadioGrayBottomText);
            option.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.balanceTranferTextColor));
            options.add(option);
        }
        // Allows unchecking, which reaches the listener with isChecked false and dims both
        // buttons.
        radioGroup.setCanDeselect(true);
        radioGroup.setModels(options);

        // Stored in the field so that selectProduct and the listener can map an option id to its
        // euro value.
        amounts = valueList;
        radioGroup.setOnViewCheckChangeListener(new ValenciaRadioGroup.ViewCheckChangeListener() {
            @Override
            public void onViewChecked(int id, boolean isChecked) {
                // Unchecking disables both buttons but leaves selectedAmount and selectedBalance
                // unchanged.
                if (!isChecked) {
                    activateButton.setEnabled(false);
                    deactivateButton.setEnabled(false);
                    activateButton.setAlpha(0.5f);
                    deactivateButton.setAlpha(0.5f);
                } else {
                    // Searches the options for the checked id; i is the list index, so id 3
                    // matches at i = 2 and sets selectedBalance to 50.0.
                    for (int i = 0; i < options.size(); i++) {
                        if (id == options.get(i).getId()) {
                            selectedBalance = amounts.get(i);
                            // Maps the id to the presenter's product constant; this mapping must
                            // stay in step with the order of valueList.
                            if (1 == id) {
                                updateSelectedAmount(ElmeLinPresenterImpl.PRODUCT_15A);
                            } else if (2 == id) {
                                updateSelectedAmount(ElmeLinPresenterImpl.PRODUCT_25A);
                            } else if (3 == id) {
                                updateSelectedAmount(ElmeLinPresenterImpl.PRODUCT_50A);
                            }
                        }
                    }
                }
            }
        });

    }

    /**
     * Stores the product, forwards it to the presenter's setSoc, then sets the buttons from
     * bookedAmount. With nothing booked, only activate is enabled; when the booked product is
     * selected, only deactivate is enabled; any other product enables both so the user can switch.
     * For example, bookedAmount PRODUCT_25A with PRODUCT_50A selected enables both buttons at full
     * opacity.
     */
    public void updateSelectedAmount(final String amount) {
        this.selectedAmount = amount;
        getPresenter().setSoc(selectedAmount);

        if (bookedAmount != null) {
            if (bookedAmount.equals(selectedAmount)) {
                activateButton.setEnabled(false);
                deactivateButton.setEnabled(true);
                activateButton.setAlpha(0.5f);
            } else {
                activateButton.setEnabled(true);
                deactivateButton.setEnabled(true);
                activateButton.setAlpha(1f);
            }
            // Deactivate is enabled in both booked cases, so it is shown at full opacity in both.
            deactivateButton.setAlpha(1f);

        } else {
            activateButton.setEnabled(true);
            deactivateButton.setEnabled(false);
            activateButton.setAlpha(1f);
            deactivateButton.setAlpha(0.5f);
        }

    }

    @OnClick(R.id.auto_komfort_activate_btn)
    void handleActivateButtonClick() {
        // The click only calls the presenter and opens no dialog here.
        getPresenter().openTopUpDetails();
    }

    @OnClick(R.id.auto_komfort_deactivate_btn)
    void handleDeactivateButtonClick() {
        // Deactivation also starts in the presenter, through closeScreen, and the view state is
        // not changed here.
        getPresenter().closeScreen();
    }

}
