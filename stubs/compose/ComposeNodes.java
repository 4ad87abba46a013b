// Stand-in for R8 outlines of the app: a data class's hash steps for a boolean and a long.
package compose;

public class ComposeNodes {
    public static int hashWithBoolean(int hash, int multiplier, boolean value) {
        return q.c_2.c(hash, multiplier, value);
    }

    public static int hashCombineLong(int hash, int multiplier, long value) {
        return (hash + Long.hashCode(value)) * multiplier;
    }
}
