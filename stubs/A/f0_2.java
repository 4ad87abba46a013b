// Stand-in for the R8-merged lambda of LazyDsl's items(): { i -> key(items[i]) }.
package A;

import kotlin.jvm.functions.Function1;
import java.util.List;

public class f0_2 implements Function1 {
    private final Function1 key;
    private final List items;

    public f0_2(Function1 key, int kind, List items) {
        this.key = key;
        this.items = items;
    }

    @Override
    public Object invoke(Object index) {
        return key.invoke(items.get(((Number) index).intValue()));
    }
}
