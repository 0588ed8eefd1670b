package screen;

import app.base.ui.ContentStateView;
import app.customer.CustomerInfo;

/**
 * The onboarding decision screen: hands out how the user signed in and opens the screen the
 * decision leads to.
 */
public interface OnboardingView extends ContentStateView {

    /**
     * The customer handed in by the opener, or null when it must be loaded.
     */
    CustomerInfo getUserData();

    /**
     * "radio" or "manual"; never null.
     */
    String getAuthenticationType();

    void completeOnboarding();

    void openCallYaUser();

    void openMeinVodafone();

    void openWelcome(boolean hasDiy, int valenciaUserType);

    void finishWithResult(boolean hasDiy, int valenciaUserType);

    void showPendingConversion(int daysLeft);

    void showNetworkLayout();

    void openWrongSimScreen();

    void showNetworkError();
}
