/*
 * Handles the addon section load. On success it shows the content, the balance labels and the
 * sections. On error it shows only the balance labels.
 */
package addons.overview;

import java.util.List;

import app.addon.AddonListView;
import app.addon.AddonSection;
import app.response.ApiException;
import presenter.BasePresenter;

class LoadAddonsCallback extends BasePresenter<AddonListView>.RequestCallback<List<AddonSection>> {

    final AddonOverviewPresenter presenter;

    LoadAddonsCallback(AddonOverviewPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    protected BasePresenter.ErrorResult handleError(ApiException e) {
        // The balance labels appear even when loading fails, and no error result is returned.
        presenter.getView().showBalanceLabels();
        return null;
    }

    @Override
    public void onSuccess(List<AddonSection> sections, boolean fromCache) {
        presenter.getView().showContent();
        presenter.getView().showBalanceLabels();
        presenter.getView().showAddons(sections);
    }
}
