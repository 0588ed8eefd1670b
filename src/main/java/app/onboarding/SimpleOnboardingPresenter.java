/*
 * Abstract BasePresenter that only fixes the view type and adds no members.
 */
package app.onboarding;

import presenter.BasePresenter;

import onboarding.view.MeinVodafoneView;

public abstract class SimpleOnboardingPresenter extends BasePresenter<MeinVodafoneView> {
}
