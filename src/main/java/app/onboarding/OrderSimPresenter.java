/*
 * Presenter for the unregistered order-SIM screen: back navigation is disabled, start begins a
 * timed analytics event, and showWrongSim opens a named info screen with the registration-form
 * toolbar title.
 */
package app.onboarding;

import analytics.Analytics;

import de.vodafone.callyaflex.R;

import util.NavigationHelper;

public class OrderSimPresenter extends UnregisteredPresenter {

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public void showWrongSim() {
        NavigationHelper.openInfoScreen(getContext(), "wrongValenciaSim",
                R.string.on_boarding_valencia_registration_form_toolbar_title);
    }

    @Override
    public void onStart() {
        super.onStart();
        Analytics.trackTimedEvent("onboarding:ordersim:unregistered");
    }
}
