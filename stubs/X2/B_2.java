// Stand-in for androidx.compose.ui.unit.TextUnitKt (Int.sp) under the R8 name it was merged into.
package X2;

public class B_2 {
    /** n.sp: the TextUnit packed as in Compose (unit type Sp in the high word, the float's bits in the low). */
    public static long y(int value) {
        return 0x1_0000_0000L | (Float.floatToRawIntBits(value) & 0xFFFF_FFFFL);
    }

    /** The sp value of a packed TextUnit, or 0 when unspecified. */
    public static float spValue(long textUnit) {
        return textUnit == 0L ? 0f : Float.intBitsToFloat((int) textUnit);
    }
}
