package app.screen;

import app.util.SessionUtils;

public class ServiceScreen extends BaseScreen {

    @Override
    public void updateScreen() {
        // On a mobile connection the authentication starts; otherwise this screen opens again.
        if (!SessionUtils.isLoggedIn()) {
            getService().resetProfile();
        } else {
            getService().loadProfile();
        }
    }
}
