// Stand-in for generateSequence's { _ -> nextFunction() } lambda under an invented name (R8 put the one nextFunction, RandomCodeSupplier, in it).
package sequences;

public class NextValueFunction implements kotlin.jvm.functions.Function1 {
    public NextValueFunction(int arity, int kind) {
    }

    @Override
    public Object invoke(Object previous) {
        return result.RandomCodeSupplier.INSTANCE.invoke();
    }
}
