/*
 * Inbox detail screen whose only customization is supplying a PromotionBookingPresenter through
 * the createPresenter override of InboxDetailFragment.
 */
package app.belsazo.ui;

import app.inbox.AbstractInboxDetailPresenter;
import app.inbox.PromotionBookingPresenter;
import com.elretec.Valencia.inbox.belsazo.ui.InboxDetailFragment;

public class PromotionBookingFragment extends InboxDetailFragment {

    @Override
    public AbstractInboxDetailPresenter createPresenter() {
        return new PromotionBookingPresenter();
    }
}
