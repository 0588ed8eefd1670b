/*
 * Base type for presenters that drive a LanguageView and change the app language.
 */
package app.settings2;

import presenter.BasePresenter;
import app.ui.view.LanguageView;

public abstract class BaseLanguagePresenter extends BasePresenter<LanguageView> {

    public abstract void changeLanguage(String str);
}
