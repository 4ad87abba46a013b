package app.verification;

import kotlin.coroutines.Continuation;
import coroutine.internal.LambdaContinuation;
import kotlin.jvm.functions.Function6;
import kotlin.Unit;
import kotlin.ResultKt;

/**
 * Six-argument suspend lambda that completes with {@link Unit#INSTANCE}.
 */
public final class ConfirmLambda extends LambdaContinuation implements Function6<Object, Object, Object, Object, Object, Object, Object> {

    /**
     * Creates the coroutine continuation.
     *
     * @param completion continuation that receives the result
     */
    public ConfirmLambda(Continuation completion) {
        // Arity 6 matches the six parameters of f.
        super(6, completion);
    }

    @Override
    public final Object invoke(Object first, Object second, Object third, Object fourth, Object fifth, Object completion) {
        // Only the last argument is used, cast to the continuation; the other five are ignored.
        ConfirmLambda instance = new ConfirmLambda((Continuation) completion);
        Object unit = Unit.INSTANCE;
        instance.invokeSuspend(unit);
        // The same Unit.INSTANCE is returned whatever invokeSuspend produced.
        return unit;
    }

    /**
     * Executes the coroutine body.
     *
     * @param result result value or failure wrapper produced by a previous suspension point
     * @return {@link Unit#INSTANCE}
     */
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }
}
