/*
 * Base for coroutines with restricted suspension, whose context is always the empty context.
 */
package coroutine.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public abstract class RestrictedSuspendContinuation extends CoroutineBase {
    public RestrictedSuspendContinuation(Continuation c) {
        super(c);
        // A null completion is accepted; a completion with any other context is rejected at
        // construction.
        if (c != null && c.getContext() != EmptyCoroutineContext.INSTANCE) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
        }
    }

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
