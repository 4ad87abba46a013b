package coroutine.internal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * SuspendLambda under its R8 name: LambdaContinuation, with create and the completion typed as
 * a3.d_2 the way the app's lambdas declare them. When kotlinx.coroutines starts such a lambda it
 * calls create(Object, Continuation), which hands the real completion to the app's create.
 */
public abstract class i_2 extends LambdaContinuation implements a3.d_2<Object> {
    public i_2(int arity, a3.d_2 completion) {
        super(arity, completion);
    }

    /** The app's lambdas that can be started with a receiver override this. */
    public a3.d_2 create(Object value, a3.d_2 completion) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final Continuation<Unit> create(Object value, Continuation completion) {
        return (Continuation<Unit>) create(value, asD2(completion));
    }

    @SuppressWarnings("unchecked")
    private static a3.d_2 asD2(final Continuation completion) {
        if (completion instanceof a3.d_2) {
            return (a3.d_2) completion;
        }
        final Continuation<Object> real = (Continuation<Object>) completion;
        return new a3.d_2<Object>() {
            @Override
            public CoroutineContext getContext() {
                return real.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                real.resumeWith(result);
            }

            @Override
            public String toString() {
                return real.toString();
            }
        };
    }
}
