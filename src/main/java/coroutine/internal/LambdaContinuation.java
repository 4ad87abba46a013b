package coroutine.internal;

import coroutines.Continuation;

import runtime.ArityFunction;
import runtime.LambdaRenderer;

public abstract class LambdaContinuation extends SuspendContinuation implements ArityFunction {
    public final int arity;

    public LambdaContinuation(int arity, Continuation completion) {
        super(completion);
        this.arity = arity;
    }

    @Override
    public final int getArity() {
        return arity;
    }

    @Override
    public final String toString() {
        // A lambda rendering only when no completion is set. Once one is attached, the superclass
        // text is used.
        return getCompletion() == null ? LambdaRenderer.renderLambdaToString(this) : super.toString();
    }
}
