/*
 * Abstract presenter for an OtpView, declaring code submission and the continue action.
 */
package app.presenter;

import presenter.BasePresenter;
import app.view.OtpView;

public abstract class OtpPresenterBase extends BasePresenter<OtpView> {

    public abstract void onContinue();

    public abstract void submitCode(String pin);
}
