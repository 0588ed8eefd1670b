/*
 * Handles the result of a cancel request. Success logs a finish event and reuses showBookSuccess
 * with the cancel text. Failure only logs an error event.
 */
package addons.overview;

import com.elretec.Valencia.addons.model.AddonsRemoveRequest;

import analytics.Analytics;
import app.addon.AddonItem;
import app.addon.AddonListView;
import app.response.ApiException;
import presenter.BasePresenter;

import de.vodafone.callyaflex.R;

import util.StringUtils;

class CancelAddonCallback extends BasePresenter<AddonListView>.RequestCallback<AddonsRemoveRequest> {

    final AddonOverviewPresenter presenter;
    final AddonItem addon;

    CancelAddonCallback(AddonOverviewPresenter presenter, AddonItem addon) {
        // The presenter is passed as the enclosing instance that the inner RequestCallback class
        // requires.
        presenter.super();
        this.presenter = presenter;
        this.addon = addon;
    }

    @Override
    protected BasePresenter.ErrorResult handleError(ApiException e) {
        Analytics.trackEvent("addonsmanagement:canceloffer:" + addon.getTitle() + "," + addon.getCategory() + ":error");
        // Returns no error result, and nothing here changes the view or calls onRequestFailed.
        return null;
    }

    @Override
    public void onSuccess(AddonsRemoveRequest addonsRemoveRequest, boolean fromCache) {
        Analytics.trackEvent("addonsmanagement:canceloffer:" + addon.getTitle() + "," + addon.getCategory() + ":finish");
        // The dialog is shared with booking, so its done button reloads the addons here as well.
        presenter.showBookSuccess(StringUtils.format(R.string.addon_overview_success_cancel_popup_description, addon.getTitle()));
    }
}
