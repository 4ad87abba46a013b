// Stand-in for R8 outlines of the app: string concatenation and a data class's hash step.
package A;

public class u_2 {
    public static String i(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    /** (hash + value.hashCode()) * multiplier */
    public static int a(int hash, int multiplier, String value) {
        return (hash + value.hashCode()) * multiplier;
    }

    public static String e(long value, String prefix) {
        return prefix + value;
    }

    public static String f(String first, String second) {
        return first + second;
    }
}
