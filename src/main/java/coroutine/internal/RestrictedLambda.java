/*
 * Restricted-suspension counterpart of the suspend lambda base. It keeps the arity only in its own
 * field, since the superclass takes just the completion. toString renders the lambda itself when
 * no completion is attached.
 */
package coroutine.internal;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Reflection;

public abstract class RestrictedLambda extends RestrictedSuspendContinuation implements FunctionBase<Object> {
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
        return getCompletion() == null ? Reflection.renderLambdaToString(this) : super.toString();
    }
}
