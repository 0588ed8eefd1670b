package presenter;

import app.base.ui.ContentStateView;

/**
 * The direct-debit top-up screen as DirectKomfortPresenter drives it.
 */
public interface DirectKomfortView extends ContentStateView {

    /**
     * Shows the session's balance options to choose from.
     */
    void setupRadioOptions();

    void showConfirmationDialog(String amount);

    void showSuccessDialog(String message);

    void showErrorDialog(String errorMessage);

    void showPinDialog();
}
