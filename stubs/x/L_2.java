// Stand-in for androidx.compose.foundation.layout.RowScope under its R8 name (also serves as ColumnScope).
package x;

public class L_2 {
    public static final L_2 INSTANCE = new L_2();
}
