/*
 * Public static entry points that delegate to the package-private FlowUnwrapper and to
 * FlowsKtBase.emptyValue.
 */
package app.flow;

import kotlin.coroutines.Continuation;

public final class FlowsKt extends FlowsKtBase {
    public static Continuation unwrap(Continuation flow) {
        return FlowUnwrapper.unwrap(flow);
    }

    public static Object emptyValue() {
        return FlowsKtBase.emptyValue();
    }
}
