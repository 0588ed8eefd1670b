package app.screen;

import app.util.SessionUtils;

public class AccountScreen extends BaseScreen {

    @Override
    public void updateScreen() {
        // Off a mobile connection the Wi-Fi notice opens; otherwise login without password.
        if (SessionUtils.isLoggedIn()) {
            getService().saveProfile();
        } else {
            getService().loadProfile();
        }
    }
}
