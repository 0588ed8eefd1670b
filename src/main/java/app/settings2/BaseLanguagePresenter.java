package app.settings2;

import presenter.BasePresenter;
import app.ui.view.LoaderView;

public abstract class BaseLanguagePresenter extends BasePresenter<LoaderView> {

    /**
     * Receives the requested language code. The implementation decides when, or whether, it is
     * applied.
     */
    public abstract void changeLanguage(String str);
}
