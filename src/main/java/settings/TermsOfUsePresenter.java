package settings;

import presenter.BasePresenter;
import views.MessageView;

/**
 * Presenter contract for the terms of use screen: it loads the text and hands it to showMessage.
 */
public abstract class TermsOfUsePresenter extends BasePresenter<MessageView> {
}
