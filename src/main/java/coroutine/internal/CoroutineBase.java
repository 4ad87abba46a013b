/*
 * Gives the continuation classes of this package a public constructor onto BaseContinuationImpl
 * and passes their completion through unchanged.
 */
package coroutine.internal;

import kotlin.coroutines.Continuation;

/**
 * The base of the continuation classes here (kotlin's BaseContinuationImpl): it is the real
 * BaseContinuationImpl, whose resumeWith runs invokeSuspend until the coroutine suspends or ends and
 * then resumes the completion.
 */
public abstract class CoroutineBase extends kotlin.coroutines.jvm.internal.BaseContinuationImpl
        implements Continuation<Object> {
    public CoroutineBase(Continuation completion) {
        super(completion);
    }
}
