package app.base.ui;

import android.os.Bundle;

import presenter.BasePresenter;

import util.Logger;

/**
 * Fragment base owning one presenter, created on first use and attached to this fragment between
 * onCreate and onDestroy.
 */
public abstract class BasePresenterFragment<P extends BasePresenter> extends androidx.fragment.app.Fragment implements ContentStateView {

    private P presenter;
    private boolean presenterStarted = false;

    private void ensurePresenterNotNull() {
        if (presenter == null) {
            throw new IllegalStateException("createPresenter() cannot return null!");
        }
    }

    public abstract P createPresenter();

    protected P getPresenter() {
        // If createPresenter returns null, nothing is cached, so every later call retries it and
        // then throws.
        if (presenter == null) {
            presenter = createPresenter();
        }
        ensurePresenterNotNull();
        return presenter;
    }

    // called when the fragment is created
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPresenter().attachView(this);
        Logger.log(getClass().getName() + " Created");
    }

    // called when the fragment is destroyed
    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.log(getClass().getName() + " destroyed");
        // Detached after super and logging, pairing with attachView in onCreate.
        getPresenter().detachView();
    }

    // called when the fragment is paused
    @Override
    public void onPause() {
        super.onPause();
        Logger.log(getClass().getName() + " Paused");
    }

    // called when the fragment is resumed; the presenter is started only once, then told of
    // every resume
    @Override
    public void onResume() {
        super.onResume();
        Logger.log(getClass().getName() + " Resumed");
        // The flag is per instance, so a new instance of this fragment starts its presenter again.
        if (!presenterStarted) {
            getPresenter().start();
            presenterStarted = true;
        }
        getPresenter().onResume();
    }
}
