package settings;

import analytics.Analytics;

import model.subscriber.SubscriberDetails;

/**
 * Loads the terms of use (HTML) from the subscriber data when the screen starts; a failure shows
 * the inline error, whose retry loads them again.
 */
public class TermsOfUsePresenterImpl extends TermsOfUsePresenter {

    @Override
    public void onStart() {
        Analytics.trackTimedEvent("settings:termsofuse");
        executeWithProgress(new SubscriberDetails("termsOfUse").fetch(), new RequestCallback<SubscriberDetails>() {
            @Override
            public void onResult(SubscriberDetails details, boolean fromCache) {
                getView().showMessage(details.getTermsOfUse() != null ? details.getTermsOfUse() : "");
                getView().showContent();
            }
        });
    }
}
