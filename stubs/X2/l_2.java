// Stand-in for kotlin.collections.ArraysKt under its R8 name.
package X2;

import java.util.List;

public class l_2 {
    /** asList / listOf(vararg) */
    public static List d0(Object[] elements) {
        return kotlin.collections.ArraysKt.asList(elements);
    }
}
