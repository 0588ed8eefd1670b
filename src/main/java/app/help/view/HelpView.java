package app.help.view;

import account.PublicUserInfo;

/**
 * The help screen as its presenter drives it: the support buttons shown for the user, and the
 * state of the chat and call buttons.
 */
public interface HelpView {

    /**
     * A user of another tariff: the hotline of that tariff, or no support buttons when info is
     * null.
     */
    void showUserInfo(PublicUserInfo info);

    /**
     * The chat button alone.
     */
    void hideUserInfo();

    void showChatLoading();

    void showChatAvailability(boolean available, int reason);

    void showCallLoading();

    void showCallAvailability(boolean available, int reason);
}
