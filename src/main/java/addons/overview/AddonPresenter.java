/*
 * Contract for presenters of an AddonListView: loading addons, and showing the cancel and book
 * popups.
 */
package addons.overview;

import app.addon.AddonItem;
import app.addon.AddonListView;
import presenter.BasePresenter;

public abstract class AddonPresenter extends BasePresenter<AddonListView> {

    public abstract void loadAddons();

    public abstract void showCancelPopup(AddonItem addon);

    public abstract void showBookPopup(AddonItem addon);
}
