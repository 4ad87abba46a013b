// Stand-in for androidx.activity.EdgeToEdgeBase: draws behind the system bars with their scrims.
package activity;

import android.view.View;
import android.view.Window;

public class EdgeToEdgeBase {
    public void setUp(BarStyle statusBarStyle, BarStyle navigationBarStyle, Window window, View view, boolean statusBarDark,
            boolean navigationBarDark) {
        window.setStatusBarColor(statusBarStyle.scrim(statusBarDark));
        window.setNavigationBarColor(navigationBarStyle.scrim(navigationBarDark));
    }

    public void adjustLayoutInDisplayCutoutMode(Window window) {
    }
}
