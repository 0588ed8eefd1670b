package app.view;

import app.base.ui.ContentStateView;

/**
 * Screen contract for the account details: name, email, address and FAQ footer.
 */
public interface AccountDetailsView extends ContentStateView {
    void showFaqFooter();

    void showAddress(String address);

    void showEmail(String email);

    void showDetails();

    void showName(String name);

    void hideDetails();
}
