/*
 * Sends the submit on the unregistered-SIM tutorial page to the info screen about registering,
 * titled with the registration form toolbar string.
 */
package simpresenter;

import de.vodafone.callyaflex.R;

import util.NavigationHelper;

public class UnRegisteredSimPresenterImpl extends UnRegisteredSimPresenter {

    /**
     * The page about registering the SIM.
     */
    @Override
    public void onSubmitClicked() {
        NavigationHelper.openInfoScreen(getContext(), "unRegisteredValenciaSim",
                R.string.on_boarding_valencia_registration_form_toolbar_title);
    }
}
