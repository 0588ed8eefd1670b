package app.screen;

import app.util.SessionUtils;

public class ServiceScreen extends BaseScreen {

    @Override
    public void updateScreen() {
        // A logged-in session resets the profile rather than saving it; otherwise it is loaded.
        if (SessionUtils.isLoggedIn()) {
            getService().resetProfile();
        } else {
            getService().loadProfile();
        }
    }
}
