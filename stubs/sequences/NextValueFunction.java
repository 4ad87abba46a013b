// Stand-in for generateSequence's { _ -> nextFunction() } lambda under an invented name (R8 put the one nextFunction, RandomCodeSupplier, in it).
package sequences;

import kotlin.jvm.functions.Function1;

public class NextValueFunction implements Function1 {
    public NextValueFunction(int arity, int kind) {
    }

    @Override
    public Object invoke(Object previous) {
        return result.RandomCodeSupplier.INSTANCE.invoke();
    }
}
