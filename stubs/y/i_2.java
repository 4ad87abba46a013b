// Stand-in for androidx.compose.foundation.lazy.LazyListIntervalContent (the LazyListScope) under its R8 name.
package y;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function1;
import java.util.ArrayList;
import java.util.List;

public class i_2 {
    /** intervals (MutableIntervalList): a(size, interval) is addInterval. */
    public static final class Intervals {
        final List<Object[]> list = new ArrayList<>();

        public void a(int size, Object interval) {
            list.add(new Object[] {size, interval});
        }
    }

    public final Intervals c = new Intervals();

    /** item(key) { content(itemScope, composer, changed) } */
    public void item(Object key, Function3 content) {
        c.a(1, new h(key == null ? null : new W.a_2(2, key), null,
                (Function4) (scope, index, composer, changed) -> content.invoke(scope, composer, changed)));
    }

    /** items(list, key) { content(itemScope, index, composer, changed) }; key may be null. */
    public void items(List list, Function1 key, Function4 content) {
        c.a(list.size(), new h(key == null ? null : new A.f0_2(key, 17, list), null, content));
    }
}
