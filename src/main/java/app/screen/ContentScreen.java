package app.screen;

import app.util.SessionUtils;

public class ContentScreen extends BaseScreen {

    @Override
    public void updateScreen() {
        // Still off a mobile connection: the Wi-Fi notice again.
        if (SessionUtils.isLoggedIn()) {
            getService().saveProfile();
        } else {
            getService().loadProfile();
        }
    }
}
