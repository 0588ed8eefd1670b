/*
 * Returns the intercepted form of a coroutine continuation when Kotlin's ContinuationImpl provides
 * one, otherwise the continuation itself, cast to the requested type.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Intrinsics;

class FlowUnwrapper {

    public static <T> Continuation<T> unwrap(Continuation<? super T> flow) {
        Intrinsics.checkNotNullParameter(flow, "<this>");
        Continuation<Object> intercepted;
        if (flow instanceof ContinuationImpl) {
            intercepted = ((ContinuationImpl) flow).intercepted();
        } else {
            intercepted = null;
        }
        // A null interception result falls back to the given continuation; a null argument instead
        // fails the Kotlin parameter check above.
        if (intercepted != null) {
            flow = intercepted;
        }
        return (Continuation<T>) flow;
    }
}
