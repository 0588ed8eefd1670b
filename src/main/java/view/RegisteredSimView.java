package view;

import app.base.ui.ContentStateView;

public interface RegisteredSimView extends ContentStateView {

    /**
     * Ends the tutorial; where it goes next depends on the user's DIY flag and state.
     */
    void finishTutorial(final boolean userDiy, final int userState);

}
