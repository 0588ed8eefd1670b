package onboarding.view;

import app.base.ui.ContentStateView;

/**
 * Notice for a contract customer, whose subtitle links the other app.
 */
public interface MeinVodafoneView extends ContentStateView {

    void setSubtitleText(String subtitle);
}
