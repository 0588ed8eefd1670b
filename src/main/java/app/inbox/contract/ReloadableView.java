/*
 * Content-state view that can also be asked to reload its content.
 */
package app.inbox.contract;

import app.base.ui.ContentStateView;

public interface ReloadableView extends ContentStateView {

    void reload();
}
