/*
 * Inbox detail screen whose only customization is supplying a SystemMessagePresenter through the
 * createPresenter override of InboxDetailFragment.
 */
package app.belsazo.ui;

import app.inbox.AbstractInboxDetailPresenter;
import app.inbox.SystemMessagePresenter;
import com.elretec.Valencia.inbox.belsazo.ui.InboxDetailFragment;

public class SystemMessageFragment extends InboxDetailFragment {

    @Override
    public AbstractInboxDetailPresenter createPresenter() {
        return new SystemMessagePresenter();
    }
}
