// Stand-in for Compose ui-graphics helpers R8 merged into one class: value-class equality of BlendMode, StrokeCap and StrokeJoin, BlendMode.toPorterDuffMode and Color.toArgb.
package f0;

import android.graphics.PorterDuff;

public class I_2 {
    /** BlendMode equals-impl0 */
    public static boolean l(int a, int b) {
        return a == b;
    }

    /** StrokeCap equals-impl0 */
    public static boolean n(int a, int b) {
        return a == b;
    }

    /** StrokeJoin equals-impl0 */
    public static boolean o(int a, int b) {
        return a == b;
    }

    /** Color.toArgb(): Compose packs colours as android.graphics.Color longs, so Android converts it. */
    public static int y(long color) {
        return android.graphics.Color.toArgb(color);
    }

    /** BlendMode.toPorterDuffMode(): modes PorterDuff lacks become SRC_OVER. */
    public static PorterDuff.Mode B(int blendMode) {
        switch (blendMode) {
            case 0: return PorterDuff.Mode.CLEAR;
            case 1: return PorterDuff.Mode.SRC;
            case 2: return PorterDuff.Mode.DST;
            case 3: return PorterDuff.Mode.SRC_OVER;
            case 4: return PorterDuff.Mode.DST_OVER;
            case 5: return PorterDuff.Mode.SRC_IN;
            case 6: return PorterDuff.Mode.DST_IN;
            case 7: return PorterDuff.Mode.SRC_OUT;
            case 8: return PorterDuff.Mode.DST_OUT;
            case 9: return PorterDuff.Mode.SRC_ATOP;
            case 10: return PorterDuff.Mode.DST_ATOP;
            case 11: return PorterDuff.Mode.XOR;
            case 12: return PorterDuff.Mode.ADD;
            case 13: return PorterDuff.Mode.MULTIPLY;
            case 14: return PorterDuff.Mode.SCREEN;
            case 15: return PorterDuff.Mode.OVERLAY;
            case 16: return PorterDuff.Mode.DARKEN;
            case 17: return PorterDuff.Mode.LIGHTEN;
            default: return PorterDuff.Mode.SRC_OVER;
        }
    }
}
