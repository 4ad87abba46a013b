package coroutine.internal;

import coroutines.Continuation;

import runtime.ArityFunction;
import runtime.LambdaRenderer;

public abstract class RestrictedLambda extends RestrictedSuspendContinuation implements ArityFunction {
    public final int arity;

    public RestrictedLambda(int arity, Continuation completion) {
        super(completion);
        this.arity = arity;
    }

    @Override
    public final int getArity() {
        return arity;
    }

    @Override
    public final String toString() {
        // With no completion this renders as a lambda. Otherwise it uses the inherited
        // continuation text.
        return getCompletion() == null ? LambdaRenderer.renderLambdaToString(this) : super.toString();
    }
}
