package app.screen;

import util.NetworkUtils;

public class ContentScreen extends BaseScreen {

    @Override
    public void updateScreen() {
        // Still off a mobile connection: the Wi-Fi notice again.
        if (!NetworkUtils.isMobileConnection()) {
            getService().openWifiNotice();
        } else {
            getService().openLoginWithoutPassword();
        }
    }
}
