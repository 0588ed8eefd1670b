package addonslist;

import java.util.ArrayList;

import h8.AddonsListView;
import app.addon.AddonItem;
import nc.MeterChartModel;
import nc.MeterNote;
import presenter.BasePresenter;

/**
 * Contract for the addons list screen. Subclasses supply loading, booking, cancelling, filtering
 * and refresh for an AddonsListView.
 */
public abstract class AddonsListPresenter extends BasePresenter<AddonsListView> {
    public abstract void loadAddons();

    public abstract void bookAddon(AddonItem addon);

    public abstract boolean isPassive();

    public abstract void loadQuickCheck(boolean fetch, boolean cached, boolean updateBalances);

    public abstract ArrayList<MeterNote> buildSectionNotes(MeterChartModel model);

    public abstract void refresh();

    public abstract void cancelAddon(AddonItem addon);
}
