package app.presenter;

import app.view.ProceedView;

/**
 * Fixes the view type to ProceedView and declares nothing else.
 */
public abstract class ProceedPresenterBase extends app.presenter.base.BasePresenter<ProceedView> {
}
