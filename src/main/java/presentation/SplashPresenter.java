package presentation;

import app.inbox.contract.ReloadableView;

import presenter.BasePresenter;

/**
 * Prepares the app's start behind the splash screen, then lets the view route on.
 */
public abstract class SplashPresenter extends BasePresenter<ReloadableView> {
}
