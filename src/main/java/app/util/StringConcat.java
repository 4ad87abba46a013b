package app.util;

/**
 * String building steps that R8 outlined from the app: the prefix followed by the number.
 */
public final class StringConcat {
    private StringConcat() {
    }

    public static String concatLong(long value, String prefix) {
        return prefix + value;
    }

    public static String concatInt(int value, String prefix) {
        return prefix + value;
    }
}
