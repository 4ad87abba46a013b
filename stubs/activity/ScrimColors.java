// Stand-in for androidx.activity.EdgeToEdge's DefaultLightScrim and DefaultDarkScrim under an invented name.
package activity;

import android.graphics.Color;

public class ScrimColors {
    public static final int LIGHT = Color.argb(0xe6, 0xFF, 0xFF, 0xFF);
    public static final int DARK = Color.argb(0x80, 0x1b, 0x1b, 0x1b);
}
