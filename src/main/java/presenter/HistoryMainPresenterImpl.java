package presenter;

/**
 * The history container loads nothing itself; its child screens have their own presenters.
 */
public class HistoryMainPresenterImpl extends HistoryMainPresenter {
}
