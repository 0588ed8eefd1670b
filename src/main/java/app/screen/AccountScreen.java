package app.screen;

import app.util.SessionUtils;

public class AccountScreen extends BaseScreen {

    @Override
    public void updateScreen() {
        // A logged-in session saves the profile; otherwise the profile is loaded.
        if (SessionUtils.isLoggedIn()) {
            getService().saveProfile();
        } else {
            getService().loadProfile();
        }
    }
}
