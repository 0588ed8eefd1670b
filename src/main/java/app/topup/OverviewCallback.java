/*
 * Receives the result of the presenter's product-services overview request. On success it stores
 * the subscriber details on the presenter and puts the quota response into AnalyticsSettings. It
 * then redraws the view and the top-up warning, and hides the loading indicator that loadOverview
 * showed.
 */
package app.topup;

import app.response.ApiException;

import presenter.BasePresenter;

import productdetail.ProductServicePair;

import settings.AnalyticsSettings;

import view.TopUpOverviewView;

class OverviewCallback extends BasePresenter<TopUpOverviewView>.RequestCallback<ProductServicePair> {
    // region Constructor
    final TopUpOverviewPresenterImpl presenter;

    OverviewCallback(TopUpOverviewPresenterImpl presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    // endregion

    // region Overrides
    @Override
    protected BasePresenter.ErrorResult createErrorHandler(ApiException error) {
        // Supplies no specific error handler for the overview request.
        return null;
    }

    @Override
    public void onSuccess(ProductServicePair data, boolean isCyccCall) {
        presenter.customer = data.getSubscriberDetails();
        // This must run before updateView and showTopUpWarning, because both read the quota
        // response back from AnalyticsSettings.
        AnalyticsSettings.getInstance().setQuotaResponse(data.getQuotaResponse());
        presenter.updateView();
        presenter.showTopUpWarning();
        presenter.getView().hideLoading();
    }
    // endregion
}
