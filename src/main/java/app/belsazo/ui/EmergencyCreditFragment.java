/*
 * Inbox detail screen whose only customization is supplying an EmergencyCreditPresenter through
 * the createPresenter override of InboxDetailFragment.
 */
package app.belsazo.ui;

import app.inbox.AbstractInboxDetailPresenter;
import app.inbox.EmergencyCreditPresenter;
import com.elretec.Valencia.inbox.belsazo.ui.InboxDetailFragment;

public class EmergencyCreditFragment extends InboxDetailFragment {

    @Override
    public AbstractInboxDetailPresenter createPresenter() {
        return new EmergencyCreditPresenter();
    }
}
