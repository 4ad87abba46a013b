/*
 * Holds one shared marker continuation whose getContext and resumeWith both throw
 * IllegalStateException, so any late use of a released continuation fails at once.
 */
package coroutine.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * Marks a continuation whose intercepted wrapper was released because the coroutine completed
 * (kotlin's CompletedContinuation). Nothing may use it any more.
 */
public final class ReleasedContinuation implements Continuation<Object> {
    public static final ReleasedContinuation INSTANCE = new ReleasedContinuation();

    private ReleasedContinuation() {
    }

    @Override
    public CoroutineContext getContext() {
        throw new IllegalStateException("This continuation is already complete");
    }

    @Override
    public void resumeWith(Object result) {
        throw new IllegalStateException("This continuation is already complete");
    }

    @Override
    public String toString() {
        // toString does not throw, so the marker can still be printed in logs or a debugger.
        return "This continuation is already complete";
    }
}
