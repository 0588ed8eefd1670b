/*
 * Inbox detail screen for offers with a call-to-action button that has three states: shown at full
 * opacity but inactive, enabled, and shown dimmed at half opacity and inactive. On click, the
 * InboxMessage from the arguments and any PromotionOfferRequest set earlier go to
 * NavigationHelper.
 */
package app.belsazo.ui;

import android.view.View;

import app.inbox.AbstractInboxDetailPresenter;
import app.inbox.OfferDetailPresenter;
import app.inbox2.InboxMessage;
import com.elretec.Valencia.inbox.belsazo.ui.InboxDetailFragment;
import loan.PromotionOfferRequest;
import util.NavigationHelper;

public class OfferDetailFragment extends InboxDetailFragment {
    /**
     * Null until setCtaAction is called; it is package-private, so code in app.belsazo.ui can also
     * assign it directly.
     */
    PromotionOfferRequest ctaAction;
    /**
     * Keeps the base behaviour, then leaves the button opaque but disabled, so taps do nothing
     * until enableCtaButton runs.
     */
    @Override
    public void showCtaButton() {
        super.showCtaButton();
        mCtaButton.setAlpha(1.0f);
        mCtaButton.setEnabled(false);
        mCtaButton.setClickable(false);
    }

    @Override
    public void enableCtaButton() {
        mCtaButton.setEnabled(true);
        mCtaButton.setClickable(true);
    }

    @Override
    public AbstractInboxDetailPresenter createPresenter() {
        return new OfferDetailPresenter();
    }

    /**
     * Sets visibility itself rather than calling the base showCtaButton, so it works whether or
     * not the button was shown before.
     */
    public void showDisabledCta() {
        mCtaButton.setVisibility(View.VISIBLE);
        mCtaButton.setAlpha(0.5f);
        mCtaButton.setEnabled(false);
        mCtaButton.setClickable(false);
    }

    public void setCtaAction(PromotionOfferRequest ctaAction) {
        this.ctaAction = ctaAction;
    }

    /**
     * Does nothing unless the arguments hold "belsaZo". ctaAction stays null if setCtaAction
     * was never called.
     */
    @Override
    public void onCTAClicked() {
        if (getArgumentsBundle().getSerializable("belsaZo") != null) {
            InboxMessage message = (InboxMessage) getArgumentsBundle().getSerializable("belsaZo");
            NavigationHelper.handleCta(getHostActivity(), message, ctaAction);
        }
    }
}
