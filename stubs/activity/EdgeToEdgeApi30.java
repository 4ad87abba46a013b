// Stand-in for androidx.activity.EdgeToEdgeApi30: the decor no longer fits the system windows.
package activity;

import android.view.View;
import android.view.Window;

public class EdgeToEdgeApi30 extends EdgeToEdgeApi29 {
    @Override
    public void setUp(BarStyle statusBarStyle, BarStyle navigationBarStyle, Window window, View view, boolean statusBarDark,
            boolean navigationBarDark) {
        window.setDecorFitsSystemWindows(false);
        super.setUp(statusBarStyle, navigationBarStyle, window, view, statusBarDark, navigationBarDark);
    }
}
