// Stand-in for androidx.browser's CustomTabsIntent.Api34Impl under its R8 name.
package n;

import android.app.ActivityOptions;

public class c_2 {
    /** setShareIdentityEnabled */
    public static void a(ActivityOptions options, boolean enabled) {
        options.setShareIdentityEnabled(enabled);
    }
}
