package app.verification;

import kotlin.coroutines.Continuation;
import coroutine.internal.LambdaContinuation;
import kotlin.jvm.functions.Function4;
import kotlin.Unit;
import kotlin.ResultKt;

/**
 * Four-argument suspend lambda that completes without a result.
 */
public final class DispatchLambda extends LambdaContinuation implements Function4<Object, Object, Object, Object, Object> {

    /**
     * Creates the coroutine continuation.
     *
     * @param arity SuspendLambda arity.
     * @param continuation continuation that receives the result.
     */
    public DispatchLambda(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object first, Object second, Object third, Object completion) {
        // Each call builds a fresh instance on the fourth argument; the first three arguments are
        // ignored.
        DispatchLambda instance = new DispatchLambda(4, (Continuation) completion);
        // The body runs at once with Unit.INSTANCE, and its result is dropped.
        instance.invokeSuspend(Unit.INSTANCE);
        return null;
    }

    /**
     * Executes the coroutine body.
     *
     * @param result result value or failure wrapper produced by a previous suspension point.
     * @return always null.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        // The incoming result goes to ResultKt.throwOnFailure before the body ends with null.
        ResultKt.throwOnFailure(result);
        return null;
    }
}
