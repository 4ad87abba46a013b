// Stand-in for an R8 outline of the app: string concatenation.
package outline;

public class StringOutlines {
    public static String appendClosing(StringBuilder sb, String first, String second) {
        return A.u_2.i(sb, first, second);
    }
}
