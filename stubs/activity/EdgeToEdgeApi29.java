// Stand-in for androidx.activity.EdgeToEdgeApi29: no enforced contrast on the bars.
package activity;

import android.view.View;
import android.view.Window;

public class EdgeToEdgeApi29 extends EdgeToEdgeApi28 {
    @Override
    public void setUp(BarStyle statusBarStyle, BarStyle navigationBarStyle, Window window, View view, boolean statusBarDark,
            boolean navigationBarDark) {
        super.setUp(statusBarStyle, navigationBarStyle, window, view, statusBarDark, navigationBarDark);
        window.setStatusBarContrastEnforced(false);
        // androidx keeps navigation contrast enforced for auto styles.
        window.setNavigationBarContrastEnforced(false);
    }
}
