/*
 * Loads usage history for the view: loadData shows loading and subscribes the cached request, and
 * UsageLoadCallback shows the usage and then the content once a non-null result arrives.
 */
package app.orders;

import java.util.ArrayList;

import presenter.BasePresenter;
import app.response.ApiException;
import app.orders.data.UsageHistoryRequest;
import app.orders.view.UsageHistoryMainView;

import usagedata.UsageHistory;

public class UsageHistoryMainPresenterImpl extends UsageHistoryMainPresenter {
    UsageHistoryRequest usageHistoryRequest = new UsageHistoryRequest();
    ArrayList<Object> orders = new ArrayList<>();

    @Override
    public void loadData() {
        getView().showLoading();
        subscribeCached(usageHistoryRequest.load(), new UsageLoadCallback(this));
    }

    class UsageLoadCallback extends BasePresenter<UsageHistoryMainView>.RequestCallback<UsageHistory> {
        final UsageHistoryMainPresenterImpl presenter;

        UsageLoadCallback(UsageHistoryMainPresenterImpl presenter) {
            this.presenter = presenter;
        }

        @Override
        protected ErrorResult onError(ApiException error) {
            // Nothing is done here and no error handler is returned, so an error does not clear
            // the loading state from this callback.
            return null;
        }

        @Override
        public void onResult(UsageHistory usage, boolean tooOld) {
            // A null result leaves the view in its loading state; the tooOld flag is not
            // consulted.
            if (usage != null) {
                getView().showUsage(usage);
                getView().showContent();
            }
        }
    }
}
