// Stand-in for androidx.compose.ui.text.font.GenericFontFamily under its R8 name.
package I0;

import android.graphics.Typeface;

public class m_2 extends r_2 {
    /** FontFamily.Monospace */
    public static final m_2 MONOSPACE = new m_2(Typeface.MONOSPACE);

    public m_2(Typeface typeface) {
        super(typeface);
    }
}
