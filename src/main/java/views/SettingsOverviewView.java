package views;

import app.base.ui.ContentStateView;

/**
 * Settings overview screen: shows or hides the account rows and shows the FAQ footer.
 */
public interface SettingsOverviewView extends ContentStateView {

    void showAccountRows();

    void showFaqFooter();

    void hideAccountRows();
}
