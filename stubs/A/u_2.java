// Stand-in for an R8 outline of the app: string concatenation.
package A;

public class u_2 {
    public static String i(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }
}
