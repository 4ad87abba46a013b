// Stand-in for R8 outlines of the app: string concatenation and a data class's hash step.
package util;

public class StringUtil {
    public static String append(StringBuilder sb, String first, String second) {
        return A.u_2.i(sb, first, second);
    }

    public static int hashCombine(int hash, int multiplier, String value) {
        return helpers.Hash.combine(hash, multiplier, value);
    }
}
