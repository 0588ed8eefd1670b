package app.listener;

import app.base.ui.ContentStateView;

/**
 * Change data screen: restores the form fields and closes the screen.
 */
public interface ChangeDataView extends ContentStateView {

    void restoreFields();

    void closeScreen();
}
