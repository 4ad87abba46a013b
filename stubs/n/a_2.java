// Stand-in for androidx.browser's CustomTabsIntent.Api23Impl under its R8 name.
package n;

import android.app.ActivityOptions;

public class a_2 {
    /** makeBasicActivityOptions */
    public static ActivityOptions a() {
        return ActivityOptions.makeBasic();
    }
}
