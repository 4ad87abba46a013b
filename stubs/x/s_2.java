// Stand-in for androidx.compose.foundation.layout.ColumnMeasurePolicy under its R8 name: a vertical LinearLayout's gravity.
package x;

public class s_2 {
    public final int gravity;

    public s_2(int gravity) {
        this.gravity = gravity;
    }
}
