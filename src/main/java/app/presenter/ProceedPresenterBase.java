/*
 * Abstract presenter bound to a ProceedView, with no members of its own.
 */
package app.presenter;

import presenter.BasePresenter;

import app.view.ProceedView;

public abstract class ProceedPresenterBase extends presenter.BasePresenter<ProceedView> {
}
