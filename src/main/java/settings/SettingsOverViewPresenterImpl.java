package settings;

import app.util.SessionUtils;

/**
 * The account and marketing-permission rows need a signed-in customer; the other rows and the
 * FAQ footer are always shown.
 */
public class SettingsOverViewPresenterImpl extends SettingsOverViewPresenter {

    @Override
    public void loadSettings() {
        if (SessionUtils.isLoggedIn()) {
            getView().showAccountRows();
        } else {
            getView().hideAccountRows();
        }
        getView().showFaqFooter();
    }
}
