// Stand-in for androidx.activity.SystemBarStyle (auto) under an invented name.
package activity;

import kotlin.jvm.functions.Function1;

public class BarStyle {
    public final int lightScrim;
    public final int darkScrim;
    public final Function1 detectDarkMode;

    public BarStyle(int lightScrim, int darkScrim, Function1 detectDarkMode) {
        this.lightScrim = lightScrim;
        this.darkScrim = darkScrim;
        this.detectDarkMode = detectDarkMode;
    }

    /**
     * Matches SystemBarStyle.getScrim; the enforced-contrast variant is absent.
     */
    public int scrim(boolean dark) {
        return dark ? darkScrim : lightScrim;
    }
}
