// Stand-in for androidx.compose.foundation.layout.RowKt (rowMeasurePolicy) under its R8 name.
package x;

public class J_2 {
    public static K_2 a(int horizontalArrangement, int verticalAlignment, M.p_2 composer, int changed) {
        return new K_2(horizontalArrangement | verticalAlignment);
    }
}
