// Stand-in for kotlin.jvm.internal.Intrinsics under its R8 name: the same class as k3.Intrinsics.
package k3;

public class i_2 extends Intrinsics {
    /** checkNotNullExpressionValue */
    public static void e(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
