package elmelin;

import android.os.Bundle;

import app.base.ui.ContentStateView;

/**
 * The automatic top-up screen as ElmeLinPresenter drives it.
 */
public interface ElmeLinView extends ContentStateView {

    Bundle getScreenArguments();

    /**
     * Builds the amount options.
     */
    void resetViewState();

    /**
     * Unchecks every option and disables both buttons.
     */
    void resetBookingState();

    void showCurrentSoc(String soc);

    void selectProduct(int optionId, String soc);

    /**
     * Asks to confirm the activation.
     */
    void navigateToTopUpDetails();

    /**
     * Asks to confirm the deactivation.
     */
    void closeView();

    void showActivationResult();

    void showDeactivationResult();

    void showFetchError();

    void showPinEntry();

    void showErrorMessage(String message);
}
