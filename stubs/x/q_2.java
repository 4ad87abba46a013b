// Stand-in for androidx.compose.foundation.layout.ColumnKt (columnMeasurePolicy) under its R8 name.
package x;

public class q_2 {
    public static s_2 a(int verticalArrangement, int horizontalAlignment, M.p_2 composer, int changed) {
        return new s_2(verticalArrangement | horizontalAlignment);
    }
}
