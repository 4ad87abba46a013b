package app.theme;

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
    public static final int background = 0xFF121212;

    private ThemeColors() {
    }

    /** Color(argb) as Compose packs an sRGB colour. */
    public static long color(int argb) {
        return (argb & 0xFFFFFFFFL) << 32;
    }

    /** MaterialTheme(content): the host gets the dark background, then content runs. */
    public static void ThemedContent(U.b_2 content, p_2 composer, int changed) {
        composer.host.setBackgroundColor(background);
        content.e(composer, 0);
    }
}
