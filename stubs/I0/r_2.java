// Stand-in for androidx.compose.ui.text.font.FontFamily under its R8 name: an android Typeface.
package I0;

import android.graphics.Typeface;

public class r_2 {
    public final Typeface typeface;

    public r_2(Typeface typeface) {
        this.typeface = typeface;
    }
}
