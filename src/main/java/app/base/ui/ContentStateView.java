package app.base.ui;

/**
 * Switches a screen between loading, content and inline error states; each implementer decides
 * which views show.
 */
public interface ContentStateView {

    /**
     * Show loading indication
     */
    void showLoading();

    /**
     * Show loading indication with translucent background
     */
    void showTransparentLoading();

    /**
     * Show content view of fragment
     */
    void showContent();

    /**
     * Show in line error view with message
     *
     * @param message the error message
     */
    void showError(String message);
}
