// Stand-in for kotlin.coroutines.jvm.internal.SuspendLambda under its R8 name: the same class as coroutine.internal.i_2.
package c3;

public abstract class i_2 extends coroutine.internal.i_2 {
    public i_2(int arity, a3.d_2 completion) {
        super(arity, completion);
    }
}
