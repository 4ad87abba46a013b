// Stand-in for androidx.compose.ui.text.font.FontFamilyResolverImpl under its R8 name: resolves to the family's Typeface.
package I0;

import android.graphics.Typeface;

public class e_2 {
    /** resolve(fontFamily, fontWeight, fontStyle, fontSynthesis) */
    public Object b(r_2 fontFamily, k_2 fontWeight, int fontStyle, int fontSynthesis) {
        Typeface base = fontFamily == null ? Typeface.DEFAULT : fontFamily.typeface;
        boolean bold = fontWeight != null && fontWeight.weight >= 600;
        int style = (bold ? Typeface.BOLD : 0) | (fontStyle == 1 ? Typeface.ITALIC : 0);
        return new t_2(Typeface.create(base, style));
    }
}
