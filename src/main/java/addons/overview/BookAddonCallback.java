/*
 * Handles the result of a booking request sent by AddonOverviewPresenter.bookAddon. Success logs a
 * finish event and shows the shared success dialog with the booking text. Errors log an error
 * event, then either defer to the passive-state popup or report the failure to the presenter.
 */
package addons.overview;

import com.elretec.Valencia.addons.model.AddonsUpdateRequest;

import analytics.Analytics;
import app.addon.AddonItem;
import app.addon.AddonListView;
import app.response.ApiException;
import presenter.BasePresenter;

import de.vodafone.callyaflex.R;

import util.StringUtils;

class BookAddonCallback extends BasePresenter<AddonListView>.RequestCallback<AddonsUpdateRequest> {

    final AddonItem addon;
    final AddonOverviewPresenter presenter;

    BookAddonCallback(AddonOverviewPresenter presenter, AddonItem addon) {
        // RequestCallback is an inner class of BasePresenter, so the presenter must be supplied as
        // the enclosing instance.
        presenter.super();
        this.presenter = presenter;
        this.addon = addon;
    }

    @Override
    protected BasePresenter.ErrorResult handleError(ApiException e) {
        // Logs an error event for every failed booking, whichever branch follows.
        Analytics.trackEvent(String.format("addonsmanagement:bookoffer:%s,%s:error", addon.getTitle(), addon.getCategory()));
        // result code "1" leads to the passive state confirmation popup
        if (e.getResultCode().equals("1")) {
            return new BookRetryCallback(this);
        } else {
            // Any result code other than "1" reports the failure and returns no error result.
            presenter.onRequestFailed();
            return null;
        }
    }


    @Override
    public void onSuccess(AddonsUpdateRequest addonsUpdateRequest, boolean fromCache) {
        // The third value is "passive" for passive addons and "active" otherwise, e.g.
        // "addonsmanagement:bookoffer:Music,Data,passive:finish".
        Analytics.trackEvent(String.format("addonsmanagement:bookoffer:%s,%s,%s:finish",
                addon.getTitle(), addon.getCategory(), addon.isPassive() ? "passive" : "active"));
        presenter.showBookSuccess(StringUtils.format(R.string.addon_overview_success_book_popup_description, addon.getTitle()));
    }
}
