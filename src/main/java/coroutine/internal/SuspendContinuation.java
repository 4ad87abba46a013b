/*
 * Base continuation that carries a coroutine context and lazily wraps itself for dispatch.
 * intercepted() builds and caches a DispatchedContinuation when the context holds a dispatcher.
 * releaseIntercepted() detaches any reusable continuation from that wrapper and then marks the
 * cache as released.
 */
package coroutine.internal;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlinx.coroutines.CoroutineDispatcher;
import core.ReusableContinuation;

import kotlin.coroutines.CoroutineContext.Element;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;

import dispatching.DispatchedContinuation;
import dispatching.Symbols;

import kotlin.jvm.internal.Intrinsics;

public abstract class SuspendContinuation extends CoroutineBase {
    private transient Continuation<Object> intercepted;
    private final CoroutineContext _context;

    public SuspendContinuation(Continuation completion, CoroutineContext context) {
        super(completion);
        _context = context;
    }

    public SuspendContinuation(Continuation completion) {
        // Without an explicit context the completion's context is used; a null completion leaves
        // the context null, and getContext then fails its not-null check.
        this(completion, completion != null ? completion.getContext() : null);
    }

    @Override
    public CoroutineContext getContext() {
        CoroutineContext context = _context;
        Intrinsics.checkNotNull(context);
        return context;
    }

    public final Continuation<Object> intercepted() {
        // The wrapper is built on the first call and reused afterwards; with no interceptor in the
        // context, the continuation stands for itself.
        Continuation intercepted = this.intercepted;
        if (intercepted == null) {
            ContinuationInterceptor interceptor = getContext().get(ContinuationInterceptor.Key);
            if (interceptor != null) {
                // Any interceptor found here must be a CoroutineDispatcher; another type fails the cast.
                CoroutineDispatcher dispatcher = (CoroutineDispatcher) interceptor;
                intercepted = new DispatchedContinuation(dispatcher, this);
            } else {
                intercepted = this;
            }
            this.intercepted = intercepted;
        }
        return intercepted;
    }

    @Override
    public void releaseIntercepted() {
        Continuation<Object> intercepted = this.intercepted;
        // Nothing is detached when no wrapper was made or the continuation was its own; otherwise
        // the context must still hold an interceptor.
        if (intercepted != null && intercepted != this) {
            Element element = getContext().get(ContinuationInterceptor.Key);
            Intrinsics.checkNotNull(element);
            DispatchedContinuation dispatched = (DispatchedContinuation) intercepted;
            // Wait while the reusable continuation is claimed, then detach it
            AtomicReferenceFieldUpdater updater;
            do {
                updater = DispatchedContinuation.REUSABLE_UPDATER;
            } while (updater.get(dispatched) == Symbols.CLAIMED);
            Object reusable = updater.get(dispatched);
            ReusableContinuation reusableContinuation;
            if (reusable instanceof ReusableContinuation) {
                reusableContinuation = (ReusableContinuation) reusable;
            } else {
                reusableContinuation = null;
            }
            if (reusableContinuation != null) {
                reusableContinuation.detach();
            }
        }
        // The marker is stored in every case, so a later intercepted() call sees a non-null value
        // and returns the marker instead of building a new wrapper.
        this.intercepted = ReleasedContinuation.INSTANCE;
    }
}
