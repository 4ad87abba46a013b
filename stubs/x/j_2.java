// Stand-in for androidx.compose.foundation.layout.Arrangement under its R8 name: arrangements as android Gravity values.
package x;

import android.view.Gravity;

public class j_2 {
    /** Arrangement.Top */
    public static final int c = Gravity.TOP;
    /** Arrangement.Center */
    public static final int d = Gravity.CENTER_HORIZONTAL;
}
