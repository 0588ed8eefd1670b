package ui.paymenthistory;

import app.overview.view.PaymentHistoryView;
import presenter.BasePresenter;

/**
 * Base presenter for the payment history screen, bound to an PaymentHistoryView.
 */
public abstract class BasePaymentHistoryPresenter extends BasePresenter<PaymentHistoryView> {

    /**
     * Starts fetching the history; implementations report progress and results to the view.
     */
    public abstract void loadData();
}
