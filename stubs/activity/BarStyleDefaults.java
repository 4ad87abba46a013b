// Stand-in for androidx.activity.SystemBarStyle's default detectDarkMode under an invented name.
package activity;

import kotlin.jvm.functions.Function1;
import android.content.res.Configuration;
import android.content.res.Resources;

public class BarStyleDefaults {
    public static final Function1 darkModeDetector = resources ->
            (((Resources) resources).getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
}
