/*
 * Abstract pending-conversion presenter declaring showCountdown, which ZeroDayCountdownPresenter
 * implements with day-count texts.
 */
package app.onboarding;

import presenter.BasePresenter;

import onboarding.view.CallyaPendingConversionView;

public abstract class CountdownPresenter extends BasePresenter<CallyaPendingConversionView> {

    public abstract void showCountdown(int count);
}
