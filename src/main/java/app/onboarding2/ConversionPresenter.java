/*
 * Declares the conversion screen's actions: recording IPA and GEO consent, enabling the submit
 * control and starting onboarding.
 */
package app.onboarding2;

import android.view.View;

import presenter.BasePresenter;
import app.usage.events.ConversionView;

public abstract class ConversionPresenter extends BasePresenter<ConversionView> {

	public abstract void setIpaConsent(final boolean isConsetToIPA);

	public abstract void setGeoConsent(final boolean isConsetToGEO);

	public abstract void showSubmitButton(final View root);

	public abstract void startOnboarding();
}
