/*
 * Screen contract that adds opening the tutorial to ContentStateView.
 */
package app.usage.events;

import app.base.ui.ContentStateView;

public interface PermissionStepView extends ContentStateView {

  /**
   * Opens the tutorial.
   */
  void openTutorial();
}
