package pinview;

import app.base.ui.ContentStateView;

/**
 * The PIN management screen as PinManagementPresenter drives it.
 */
public interface PinManagementView extends ContentStateView {

    void showSuccess();

    /**
     * Shows the error in a dialog; overrides the inline error of ContentStateView.
     */
    void showError(String message);
}
