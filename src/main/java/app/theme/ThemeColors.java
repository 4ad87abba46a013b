/*
 * Holds the theme constants and the small drawing helpers used by the screens: text and button
 * draw in the theme's font and colours, and ThemedContent sets the host's background before
 * drawing its content.
 */
package app.theme;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function0;
import M.p_2;

/**
 * The app's theme: one monospace font and packed Compose colours (ARGB in the high word) on a dark
 * background.
 */
public final class ThemeColors {
    public static final I0.m_2 fontFamily = I0.m_2.MONOSPACE;
    public static final long textColor = color(0xFFE0E0E0);
    public static final long errorColor = color(0xFFFF6E6E);
    public static final long mutedColor = color(0xFF8A8A8A);
    public static final long accentColor = color(0xFF7FD88F);
    public static final long headerColor = color(0xFF8BD5F0);
    public static final long linkColor = color(0xFF9EA8FF);
    /**
     * A plain ARGB int, unlike the packed longs above, because it goes to setBackgroundColor.
     */
    public static final int background = 0xFF121212;

    private ThemeColors() {
    }

    /** Color(argb) as Compose packs an sRGB colour. */
    public static long color(int argb) {
        // For example, 0xFFE0E0E0 is a negative int. Masking with 0xFFFFFFFFL stops sign
        // extension, so the result is 0xFFE0E0E000000000L, with the ARGB in bits 32 to 63 and
        // zeros below.
        return (argb & 0xFFFFFFFFL) << 32;
    }

    /** A text in the theme's font, padded; nothing for a null text. */
    public static void text(String text, long color, int size, p_2 composer) {
        if (text != null) {
            J.i0_2.b(text, androidx.compose.foundation.layout.a_2.f(4), color, X2.B_2.y(size), null, null, fontFamily, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composer, 0, 0, 131002);
        }
    }

    /** A button labelled in the theme's link colour. */
    public static void button(String label, boolean enabled, Function0 onClick, p_2 composer) {
        // The label is always drawn in linkColor, whether enabled is true or false.
        J.U_2.d(onClick, null, enabled, null, null, null, null, null, null, (Function3) (row, c, ch) -> {
            text(label, linkColor, 14, (p_2) c);
            return Unit.INSTANCE;
        }, composer, 0, 506);
    }

    /** MaterialTheme(content): the host gets the dark background, then content runs. */
    public static void ThemedContent(U.b_2 content, p_2 composer, int changed) {
        // The background is set on every call, before the content draws.
        composer.host.setBackgroundColor(background);
        content.invoke(composer, 0);
    }
}
