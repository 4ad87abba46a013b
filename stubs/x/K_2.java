// Stand-in for androidx.compose.foundation.layout.RowMeasurePolicy under its R8 name: a horizontal LinearLayout's gravity.
package x;

public class K_2 {
    public final int gravity;

    public K_2(int gravity) {
        this.gravity = gravity;
    }
}
