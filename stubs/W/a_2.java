// Stand-in for the R8-merged lambda { _ -> captured } (LazyListScope.item's key and contentType) under its R8 name.
package W;

import kotlin.jvm.functions.Function1;

public class a_2 implements Function1 {
    private final Object captured;

    public a_2(int kind, Object captured) {
        this.captured = captured;
    }

    @Override
    public Object invoke(Object index) {
        return captured;
    }
}
