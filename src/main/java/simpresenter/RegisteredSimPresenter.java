package simpresenter;

import presenter.BasePresenter;

import view.BookingView;

/**
 * Tutorial page for a SIM registered with the provider.
 */
public abstract class RegisteredSimPresenter extends BasePresenter<BookingView> {

    public abstract void onSubmitClicked();
}
