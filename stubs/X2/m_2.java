// Stand-in for kotlin.collections.CollectionsKt under its R8 name.
package X2;

import java.util.Collection;

public class m_2 {
    /** collectionSizeOrDefault */
    public static int h0(Iterable iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : defaultSize;
    }
}
