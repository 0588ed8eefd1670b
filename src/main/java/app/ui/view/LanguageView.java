package app.ui.view;

import app.base.ui.ContentStateView;

/**
 * Change language screen: marks the English or German choice and sets the screen's texts.
 */
public interface LanguageView extends ContentStateView {

    void markEnglish();

    void showTexts();

    void markGerman();
}
