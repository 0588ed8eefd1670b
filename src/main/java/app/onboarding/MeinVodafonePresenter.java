/*
 * Presenter for a simple onboarding screen with back navigation disabled; on start it begins a
 * timed analytics event and fills the view's subtitle from a string resource.
 */
package app.onboarding;

import analytics.Analytics;

import de.vodafone.callyaflex.R;

import util.StringUtils;

public class MeinVodafonePresenter extends SimpleOnboardingPresenter {

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        Analytics.trackTimedEvent("onboarding:launchMVF");

        String subtitle = StringUtils
            .getString(R.string.on_boarding_meinvodafone_sub_title_label);
        getView().setSubtitleText(subtitle);
    }
}
