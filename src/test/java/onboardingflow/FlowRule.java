package onboardingflow;

import app.settings.contact.ContactMethods;

import settings.AnalyticsSettings;

import testsupport.BackendRule;

/**
 * The backend stand-in for the test, which starts as a new start of the app does: no customer
 * known, the sign-in methods read from the connection; afterwards the screens the test started are
 * destroyed.
 */
public class FlowRule extends BackendRule {

    @Override
    protected void before() throws Throwable {
        super.before();
        AnalyticsSettings.getInstance().stop();
        ContactMethods.refresh();
    }

    @Override
    protected void after() {
        Flow.closeAll();
        super.after();
    }
}
