/*
 * Screen contract for the add-on list: sections, reloading, balance labels and top-up.
 */
package app.addon;

import java.util.List;

import app.base.ui.ContentStateView;

public interface AddonListView extends ContentStateView {

    void showAddons(List<AddonSection> sections);

    void reloadAddons();

    void showBalanceLabels();

    void openTopUp();
}
