package ui.paymenthistory;

import app.overview.view.OverviewView;
import presenter.BasePresenter;

/**
 * Base presenter for the payment history screen, bound to an OverviewView.
 */
public abstract class BasePaymentHistoryPresenter extends BasePresenter<OverviewView> {

    /**
     * Starts fetching the history; implementations report progress and results to the view.
     */
    public abstract void loadData();
}
