package ui.screen;

import app.base.ui.ContentStateView;

/**
 * Inbox message detail screen: title, description, date, image, toolbar and call-to-action button.
 */
public interface InboxDetailView extends ContentStateView {

    void hideAppBar();

    void hideCtaButton();

    void enableCtaButton();

    void showTitle(String text);

    void showCtaButton();

    void setCtaText(String text);

    void showDescription(String text);

    void showDate(String text);

    void showImage(String imageUrl);

    void setToolbarTitle(String text);

    void showScreenTitle(int resId);
}
