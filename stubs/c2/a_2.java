// Stand-in for kotlin.comparisons.ComparisonsKt under its R8 name.
package c2;

public class a_2 {
    /** compareValues */
    public static int p(Comparable a, Comparable b) {
        return kotlin.comparisons.ComparisonsKt.compareValues(a, b);
    }
}
