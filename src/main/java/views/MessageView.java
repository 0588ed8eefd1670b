/*
 * View contract that adds showing a single text message to ContentStateView.
 */
package views;

import app.base.ui.ContentStateView;

public interface MessageView extends ContentStateView {

    void showMessage(String message);
}
