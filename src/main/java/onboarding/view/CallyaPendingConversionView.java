package onboarding.view;

import app.base.ui.ContentStateView;

/**
 * Countdown of a pending conversion.
 */
public interface CallyaPendingConversionView extends ContentStateView {

    void setPendingConversionText(String dayLeft);
}
