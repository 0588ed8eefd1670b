/*
 * Presenter for the pending-conversion countdown: back navigation is disabled, start begins a
 * timed analytics event, and showCountdown picks one of three texts by the remaining day count.
 */
package app.onboarding;

import analytics.Analytics;

import de.vodafone.callyaflex.R;

import util.StringUtils;

public class ZeroDayCountdownPresenter extends CountdownPresenter {

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public void showCountdown(int count) {
        // 0 uses a fixed text, 1 the one-day format, and anything else, e.g. 5 or a negative
        // count, the general format with the number filled in.
        if (count == 0) {
            getView().setPendingConversionText(StringUtils.getString(R.string.onboarding_callya_zero_day_remain_for_activation_title_label));
        } else if (count == 1) {
            getView().setPendingConversionText(StringUtils.getFormattedString(R.string.onboarding_callya_one_day_remain_for_activation_title_label, count));
        } else {
            getView().setPendingConversionText(StringUtils.getFormattedString(R.string.on_boarding_callya_pending_conversation_title_label, count));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Analytics.trackTimedEvent("callyaonboarding:callyadisplaycountdown");
    }
}
