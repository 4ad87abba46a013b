// Stand-in for kotlin.text.StringsKt under its R8 name: hands on to it.
package s3;

public class g_2 {
    /** indexOf$default(text, char, startIndex, ignoreCase, mask): mask bit 2 = default startIndex, 4 = default ignoreCase. */
    public static int X(CharSequence text, char c, int startIndex, boolean ignoreCase, int mask) {
        return kotlin.text.StringsKt.indexOf(text, c, (mask & 2) != 0 ? 0 : startIndex, (mask & 4) != 0 ? false : ignoreCase);
    }

    /** equals(a, b, ignoreCase) */
    public static boolean S(String a, String b, boolean ignoreCase) {
        return kotlin.text.StringsKt.equals(a, b, ignoreCase);
    }
}
