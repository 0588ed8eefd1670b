package app.screen;

import util.NetworkUtils;

public class AccountScreen extends BaseScreen {

    @Override
    public void updateScreen() {
        // Off a mobile connection the Wi-Fi notice opens; otherwise login without password.
        if (!NetworkUtils.isMobileConnection()) {
            getService().openWifiNotice();
        } else {
            getService().openLoginWithoutPassword();
        }
    }
}
