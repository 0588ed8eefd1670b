package onboardingflow;

import testsupport.BackendRule;

/**
 * The backend stand-in for the test; afterwards the screens the test started are destroyed.
 */
public class FlowRule extends BackendRule {

    @Override
    protected void after() {
        Flow.closeAll();
        super.after();
    }
}
