/*
 * Draws one of three dialog texts through i0_2.b, chosen by variant, for use as U.b_2 content in
 * ComposableSingletons. Each branch skips drawing and calls composer.R() when (flags & 3) is 2 and
 * composer.D() is true. Variants 0 and 2 draw accentColor text at B_2.y(16) through a K_2 style.
 * Variant 1 draws the mutedColor placeholder without a size.
 */
package app.ui;

import kotlin.jvm.functions.Function2;
import D0.K_2;

import J.i0_2;

import kotlin.Unit;

import X2.B_2;

import app.theme.ThemeColors;

public final class DirectChatDialogs implements Function2 {
    public static final DirectChatDialogs NEW_DIRECT_CHAT = new DirectChatDialogs(0);
    public static final DirectChatDialogs USER_HINT = new DirectChatDialogs(1);
    public static final DirectChatDialogs FORGET_ROOM = new DirectChatDialogs(2);
    /**
     * The constants use 0 to 2. Any other value takes the default branch, as 2 does.
     */
    public final int variant;

    public DirectChatDialogs(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Variant 0 falls out of the switch to the code after it. Variant 2 and every unlisted
        // value use the default branch.
        switch (this.variant) {
            default: {
                M.p_2 composer = (M.p_2) object;
                int flags = ((Number) object2).intValue();
                // Only bits 0 and 1 count: flags 2 or 6 skip when composer.D() is true, while
                // flags 0 or 3 always draw.
                if ((flags & 3) == 2 && composer.D()) {
                    composer.R();
                    return Unit.INSTANCE;
                }
                I0.m_2 fontFamily = ThemeColors.fontFamily;
                long fontSize = B_2.y(16);
                long color = ThemeColors.accentColor;
                i0_2.b("forget room?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, new K_2(color, fontSize, null, fontFamily, 0L, 0, 0L, 16777180), composer, 6, 0, 65534);
                return Unit.INSTANCE;
            }
            case 1: {
                M.p_2 composer = (M.p_2) object;
                int flags = ((Number) object2).intValue();
                if ((flags & 3) == 2 && composer.D()) {
                    composer.R();
                    return Unit.INSTANCE;
                }
                I0.m_2 fontFamily = ThemeColors.fontFamily;
                long color = ThemeColors.mutedColor;
                // Unlike the other variants, K_2 receives 0L where they pass B_2.y(16), and its
                // last argument is 16777182 rather than 16777180.
                i0_2.b("@user:server", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, new K_2(color, 0L, null, fontFamily, 0L, 0, 0L, 16777182), composer, 6, 0, 65534);
                return Unit.INSTANCE;
            }
            case 0: 
        }
        M.p_2 composer = (M.p_2) object;
        int flags = ((Number) object2).intValue();
        if ((flags & 3) == 2 && composer.D()) {
            composer.R();
            return Unit.INSTANCE;
        }
        I0.m_2 fontFamily = ThemeColors.fontFamily;
        // Same style as the "forget room?" branch. Only the text differs.
        long fontSize = B_2.y(16);
        long color = ThemeColors.accentColor;
        i0_2.b("new direct chat", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, new K_2(color, fontSize, null, fontFamily, 0L, 0, 0L, 16777180), composer, 6, 0, 65534);
        return Unit.INSTANCE;
    }
}
