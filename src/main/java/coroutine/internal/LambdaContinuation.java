/*
 * Base for suspend lambdas that also report a function arity. The arity goes both to the
 * superclass and to a field read by getArity. toString renders the lambda itself when no
 * completion is attached.
 */
package coroutine.internal;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Reflection;

public abstract class LambdaContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements FunctionBase<Object> {
    public final int arity;

    public LambdaContinuation(int arity, Continuation completion) {
        super(arity, completion);
        this.arity = arity;
    }

    @Override
    public final int getArity() {
        return arity;
    }

    @Override
    public final String toString() {
        return getCompletion() == null ? Reflection.renderLambdaToString(this) : super.toString();
    }
}
