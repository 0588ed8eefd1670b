package settings;

import presenter.BasePresenter;
import views.SettingsOverviewView;

/**
 * Presenter contract for the settings overview.
 */
public abstract class SettingsOverViewPresenter extends BasePresenter<SettingsOverviewView> {

    /**
     * Shows the rows that fit the current user and builds the FAQ footer.
     */
    public abstract void loadSettings();
}
