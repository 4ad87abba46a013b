// Stand-in for an R8 outline of the app: a data class's hash step for a boolean.
package q;

public class c_2 {
    public static int c(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }
}
