package presenter;

import listeners.StepListener;

/**
 * Presenter of the history container, which switches between payment and usage history.
 */
public abstract class HistoryMainPresenter extends BasePresenter<StepListener> {
}
