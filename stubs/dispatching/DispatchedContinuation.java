// Stand-in for kotlinx.coroutines.internal.DispatchedContinuation (final, its updater private) under an invented package: resumes through the real dispatcher.
package dispatching;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class DispatchedContinuation<T> implements Continuation<T> {
    public static final AtomicReferenceFieldUpdater<DispatchedContinuation, Object> REUSABLE_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(DispatchedContinuation.class, Object.class, "reusable");

    public final CoroutineDispatcher dispatcher;
    public final Continuation<T> continuation;
    /** The reusable cancellable continuation, Symbols.CLAIMED while one is being claimed, or null. */
    volatile Object reusable;

    public DispatchedContinuation(CoroutineDispatcher dispatcher, Continuation<T> continuation) {
        this.dispatcher = dispatcher;
        this.continuation = continuation;
    }

    @Override
    public CoroutineContext getContext() {
        return continuation.getContext();
    }

    @Override
    public void resumeWith(final Object result) {
        CoroutineContext context = continuation.getContext();
        if (dispatcher.isDispatchNeeded(context)) {
            dispatcher.dispatch(context, () -> continuation.resumeWith(result));
        } else {
            // Runs the resume on this stack at once, where kotlinx instead queues it on the
            // thread's event loop when one is already running.
            continuation.resumeWith(result);
        }
    }
}
