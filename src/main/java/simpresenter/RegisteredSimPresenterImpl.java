package simpresenter;

import android.content.Intent;

public class RegisteredSimPresenterImpl extends RegisteredSimPresenter {

    /**
     * Ends the tutorial with the values it was opened with.
     */
    @Override
    public void onSubmitClicked() {
        Intent intent = getContext().getIntent();
        getView().finishTutorial(intent.getBooleanExtra("userDIY", false),
                intent.getIntExtra("currentUserState", 0));
    }
}
