package app.onboarding;

import presenter.BasePresenter;

import screen.CountdownView;

public abstract class CountdownPresenter extends BasePresenter<CountdownView> {

    /**
     * Subclasses choose the title text from count.
     */
    public abstract void showCountdown(int count);
}
