package view;

import app.base.ui.ContentStateView;
import app.base.ui.Finishable;

/**
 * The top-up overview screen as its presenter drives it.
 */
public interface TopUpOverviewView extends ContentStateView, Finishable {

    void showBalanceInfo(String balance, boolean isEmptyBalance);

    void showIncreaseLabel(String bonusBalance);

    void showBalanceTransferCount(int count);

    /**
     * Transfer only (PUA market code customers).
     */
    void showValenciaLayout();

    /**
     * Direct debit and automatic top-up (direct debit registered).
     */
    void showElmeLinLayout();

    /**
     * Bank registration only.
     */
    void showDefaultLayout();

    void showWarningTitle(String title);

    void showWarningMessage(String message);

    void hideWarning();

    void setGuideImage(int imageResource);

    void hideLoading();
}
