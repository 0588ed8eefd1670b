/*
 * Request callback for the emergency credit booking, bound to the presenter as its enclosing
 * instance and holding it as outer to reach the view. Success tracks a finish event, swaps the
 * loading state back to content and opens the success dialog; an error only tracks an event.
 */
package app.inbox;

import analytics.Analytics;

import app.response.ApiException;

import loan.LoanGradeRequest;

import presenter.BasePresenter;

import ui.screen.InboxDetailView;

class EmergencyCreditBookCallback
        extends BasePresenter<InboxDetailView>.RequestCallback<LoanGradeRequest> {
    final EmergencyCreditPresenter outer;

    EmergencyCreditBookCallback(final EmergencyCreditPresenter presenter) {
        presenter.super();
        outer = presenter;
    }

    @Override
    protected BasePresenter.ErrorResult onError(ApiException error) {
        Analytics.trackEvent("inbox:bookemergencycredit:error");
        return null;
    }

    @Override
    public void onSuccess(LoanGradeRequest result, boolean fromCache) {
        Analytics.trackEvent("inbox:bookemergencycredit:finish");
        outer.getView().showContent();
        outer.showBookSuccess();
    }
}
