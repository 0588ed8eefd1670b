package app.view;

import app.base.ui.ContentStateView;

/**
 * The authentication router: onboarding with the chosen sign-in method, or the manual sign-in.
 */
public interface ProceedView extends ContentStateView {

    void openOnboarding(String authType);

    void openManualAuthentication();
}
