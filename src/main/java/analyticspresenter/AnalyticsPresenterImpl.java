package analyticspresenter;

import analytics.Analytics;

/**
 * Turns the tracking of events on or off for the running app; the screen stores the choice.
 */
public class AnalyticsPresenterImpl extends AnalyticsPresenter {

    @Override
    public void setAnalyticsEnabled(boolean enabled) {
        Analytics.enabled = enabled;
    }

    @Override
    public void onStart() {
        Analytics.trackTimedEvent("settings:analytics");
    }
}
