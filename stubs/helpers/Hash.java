// Stand-in for R8 outlines of the app: string concatenation and a data class's hash step.
package helpers;

public class Hash {
    public static String concat(StringBuilder sb, String first, String second) {
        return A.u_2.i(sb, first, second);
    }

    public static int combine(int hash, int multiplier, String value) {
        return A.u_2.a(hash, multiplier, value);
    }
}
