package view;

import app.base.ui.ContentStateView;

public interface BookingView extends ContentStateView {

    /**
     * Sets whether the action of the given type is enabled.
     */
    void setActionState(final boolean enabled, final int actionType);

}
