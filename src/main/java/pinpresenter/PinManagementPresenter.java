package pinpresenter;

import pinview.PinManagementView;

import presenter.BasePresenter;

/**
 * Changes the top-up PIN.
 */
public abstract class PinManagementPresenter extends BasePresenter<PinManagementView> {

    /**
     * oldPin is "0000" while no PIN is set.
     */
    public abstract void changePin(String oldPin, String newPin);
}
