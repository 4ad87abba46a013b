// Stand-in for androidx.compose.ui.Alignment under its R8 name: alignments as android Gravity values.
package Y;

import android.view.Gravity;

public class b_2 {
    /** Alignment.Top */
    public static final int m = Gravity.TOP;
    /** Alignment.Start */
    public static final int o = Gravity.START;
    /** Alignment.CenterHorizontally */
    public static final int p = Gravity.CENTER_HORIZONTAL;
}
