package app.screen;

import util.NetworkUtils;

public class ServiceScreen extends BaseScreen {

    @Override
    public void updateScreen() {
        // On a mobile connection the authentication starts; otherwise this screen opens again.
        if (NetworkUtils.isMobileConnection()) {
            getService().openRadioAuthentication();
        } else {
            getService().openLoginWithoutPassword();
        }
    }
}
