// Stand-in for androidx.compose.ui.text.TextStyle under its R8 name: colour, size, font and alignment.
package D0;

public class K_2 {
    public final long color;
    public final long fontSize;
    public final I0.m_2 fontFamily;
    public final int textAlign;

    /** The $default constructor with the constants R8 left: (color, fontSize, fontWeight, fontFamily, letterSpacing, textAlign, lineHeight, mask). */
    public K_2(long color, long fontSize, Object fontWeight, I0.m_2 fontFamily, long letterSpacing, int textAlign, long lineHeight, int mask) {
        // Drops weight, letter spacing and line height, which Compose's TextStyle keeps.
        this.color = color;
        this.fontSize = fontSize;
        this.fontFamily = fontFamily;
        this.textAlign = textAlign;
    }
}
