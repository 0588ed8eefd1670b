package addonslist;

import java.util.ArrayList;

import h8.QuickCheckView;
import app.addon.AddonItem;
import nc.MeterChartModel;
import nc.MeterNote;
import presenter.BasePresenter;

/**
 * Contract for the quick check screen. Subclasses supply loading, booking, cancelling, filtering
 * and refresh for a QuickCheckView.
 */
public abstract class QuickCheckPresenter extends BasePresenter<QuickCheckView> {
    public abstract void loadAddons();

    public abstract void bookAddon(AddonItem addon);

    public abstract boolean isPassive();

    public abstract void loadQuickCheck(boolean fetch, boolean cached, boolean updateBalances);

    public abstract ArrayList<MeterNote> buildSectionNotes(MeterChartModel model);

    public abstract void refresh();

    public abstract void cancelAddon(AddonItem addon);
}
