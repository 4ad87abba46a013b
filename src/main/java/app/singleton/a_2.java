package app.singleton;

import kotlin.comparisons.ComparisonsKt;

/**
 * kotlin.comparisons.compareValues under the R8 name the app calls: nulls first, then compareTo.
 */
public final class a_2 {
    private a_2() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static int p(Comparable a, Comparable b) {
        return ComparisonsKt.compareValues(a, b);
    }
}
