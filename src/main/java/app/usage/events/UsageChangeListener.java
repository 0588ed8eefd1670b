package app.usage.events;

import app.base.ui.ContentStateView;

public interface UsageChangeListener extends ContentStateView {

  /**
   * Takes no arguments, so implementers must read the changed usage themselves.
   */
  void onUsageChanged();
}
