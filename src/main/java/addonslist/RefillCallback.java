/*
 * Receives the refill request that submitRefill sends, and tracks both outcomes as analytics
 * events. Only result code "1" gets RefillErrorHandler. On success it clears the highlight of the
 * bar that started the refill, found by the section type and bar id onRefillRequested saved. It
 * then requests a balance refresh and redraws the chart.
 */
package addonslist;

import app.response.ApiException;

import com.elretec.Valencia.diy.model.dto.BookingRequest;

import h8.QuickCheckView;

import analytics.Analytics;

import nc.MeterBar;
import nc.MeterModel;

import presenter.BasePresenter;

class RefillCallback extends BasePresenter<QuickCheckView>.RequestCallback<BookingRequest> {
    final QuickCheckPresenterImpl presenter;

    RefillCallback(QuickCheckPresenterImpl presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    protected BasePresenter.ErrorResult getResultHandler(ApiException ex) {
        Analytics.trackEvent("QC:refill:error");
        if (ex.getResultCode().equals("1")) {
            return new RefillErrorHandler(this);
        }
        return null;
    }
    @Override
    public void onSuccess(BookingRequest response, boolean cached) {
        Analytics.trackEvent("QC:refill:finish");
        this.presenter.getView().showContent();
        for (MeterModel model : this.presenter.chartSections) {
            if (model.getType() == this.presenter.selectedSection) {
                for (MeterBar bar : model.getBars()) {
                    if (bar.getId() == this.presenter.selectedItemType) {
                        bar.setHighlighted(false);
                    }
                }
            }
        }
        this.presenter.refreshSummary();
        this.presenter.getView().redrawMeterChart();
    }
}
