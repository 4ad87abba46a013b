// Stand-in for kotlin.collections.CollectionsKt (sortedWith) under its R8 name.
package X2;

import java.util.Comparator;
import java.util.List;

public class k_2 {
    public static List D0(Iterable iterable, Comparator comparator) {
        return kotlin.collections.CollectionsKt.sortedWith(iterable, comparator);
    }
}
