/*
 * Draws one short text label through i0_2.b for each of eight shared instances, with the text,
 * colour and sizing fixed by variant. ComposableSingletons wraps these instances in U.b_2 holders.
 * Every branch first tests whether (flags & 0x11) equals 16 and composer.D() is true; if so, it
 * calls composer.R() and draws nothing. Variants 0 and 1 pass a K_2 style, variants 2 and 3 pass a
 * size and a font, and variants 4 to 7 pass a colour and a font. The first argument is never read.
 */
package app.ui;

import kotlin.jvm.functions.Function3;
import D0.K_2;

import J.i0_2;

import kotlin.Unit;

import X2.B_2;

import app.theme.ThemeColors;

/**
 * One class for eight text labels, picked by variant. d receives the composer as its second
 * argument and the flag bits as its third. Each branch returns Unit.INSTANCE.
 */
public final class ChatActionButtons implements Function3 {
    /**
     * ComposableSingletons wraps each of the eight instances exactly once.
     */
    public static final ChatActionButtons LOGOUT = new ChatActionButtons(0);
    public static final ChatActionButtons NEW_CHAT = new ChatActionButtons(1);
    public static final ChatActionButtons SYNC = new ChatActionButtons(2);
    public static final ChatActionButtons VERIFY = new ChatActionButtons(3);
    public static final ChatActionButtons FORGET = new ChatActionButtons(4);
    public static final ChatActionButtons CANCEL = new ChatActionButtons(5);
    public static final ChatActionButtons OPEN = new ChatActionButtons(6);
    public static final ChatActionButtons DIALOG_CANCEL = new ChatActionButtons(7);
    /**
     * Fixed per instance, and it selects the branch in invoke. Values outside 0..7 take the
     * default branch.
     */
    public final int variant;

    public ChatActionButtons(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        // Variant 7 and any unlisted value take the default branch, which draws the same muted
        // "cancel" text as variant 5. Variant 0 leaves the switch and runs the code after it.
        switch (this.variant) {
            default: {
                M.p_2 composer = (M.p_2) object2;
                int flags = ((Number) object3).intValue();
                // With mask 0x11, the test holds only when bit 4 is set and bit 0 is clear. For
                // example, flags 16 or 18 match, but 17 or 0 do not. composer.D() is consulted
                // only after a match, because && short-circuits.
                if ((flags & 0x11) == 16 && composer.D()) {
                    composer.R();
                    return Unit.INSTANCE;
                }
                I0.m_2 fontFamily = ThemeColors.fontFamily;
                // The colour goes in the third argument and fontFamily in the seventh. The size
                // slot stays 0L, and the trailing integers are the same for every colour-and-font
                // label.
                i0_2.b("cancel", null, ThemeColors.mutedColor, 0L, null, null, fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1573254, 0, 131002);
                return Unit.INSTANCE;
            }
            case 6: {
                M.p_2 composer = (M.p_2) object2;
                int flags = ((Number) object3).intValue();
                if ((flags & 0x11) == 16 && composer.D()) {
                    composer.R();
                    return Unit.INSTANCE;
                }
                I0.m_2 fontFamily = ThemeColors.fontFamily;
                // Same call shape as the cancel label, but with accentColor and the text "open".
                i0_2.b("open", null, ThemeColors.accentColor, 0L, null, null, fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1573254, 0, 131002);
                return Unit.INSTANCE;
            }
            case 5: {
                M.p_2 composer = (M.p_2) object2;
                int flags = ((Number) object3).intValue();
                if ((flags & 0x11) == 16 && composer.D()) {
                    composer.R();
                    return Unit.INSTANCE;
                }
                I0.m_2 fontFamily = ThemeColors.fontFamily;
                i0_2.b("cancel", null, ThemeColors.mutedColor, 0L, null, null, fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1573254, 0, 131002);
                return Unit.INSTANCE;
            }
            case 4: {
                M.p_2 composer = (M.p_2) object2;
                int flags = ((Number) object3).intValue();
                if ((flags & 0x11) == 16 && composer.D()) {
                    composer.R();
                    return Unit.INSTANCE;
                }
                I0.m_2 fontFamily = ThemeColors.fontFamily;
                // Same call shape as "open", with the text "forget".
                i0_2.b("forget", null, ThemeColors.accentColor, 0L, null, null, fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1573254, 0, 131002);
                return Unit.INSTANCE;
            }
            case 3: {
                M.p_2 composer = (M.p_2) object2;
                int flags = ((Number) object3).intValue();
                if ((flags & 0x11) == 16 && composer.D()) {
                    composer.R();
                    return Unit.INSTANCE;
                }
                I0.m_2 fontFamily = ThemeColors.fontFamily;
                // Here the colour slot is 0L and the fourth argument carries B_2.y(12). The
                // integers after composer differ from those of the colour-and-font labels.
                i0_2.b("[verify]", null, 0L, B_2.y(12), null, null, fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1575942, 0, 130998);
                return Unit.INSTANCE;
            }
            case 2: {
                M.p_2 composer = (M.p_2) object2;
                int flags = ((Number) object3).intValue();
                if ((flags & 0x11) == 16 && composer.D()) {
                    composer.R();
                    return Unit.INSTANCE;
                }
                I0.m_2 fontFamily = ThemeColors.fontFamily;
                // Identical to the "[verify]" call apart from the text.
                i0_2.b("[sync]", null, 0L, B_2.y(12), null, null, fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1575942, 0, 130998);
                return Unit.INSTANCE;
            }
            case 1: {
                M.p_2 composer = (M.p_2) object2;
                int flags = ((Number) object3).intValue();
                if ((flags & 0x11) == 16 && composer.D()) {
                    composer.R();
                    return Unit.INSTANCE;
                }
                I0.m_2 fontFamily = ThemeColors.fontFamily;
                // No direct colour, size or font is passed. Instead, a K_2 built from headerColor,
                // B_2.y(12) and fontFamily goes in the slot just before composer.
                i0_2.b("[new chat]", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, new K_2(ThemeColors.headerColor, B_2.y(12), null, fontFamily, 0L, 0, 0L, 16777180), composer, 6, 0, 65534);
                return Unit.INSTANCE;
            }
            case 0: 
        }
        M.p_2 composer = (M.p_2) object2;
        int flags = ((Number) object3).intValue();
        if ((flags & 0x11) == 16 && composer.D()) {
            composer.R();
            return Unit.INSTANCE;
        }
        I0.m_2 fontFamily = ThemeColors.fontFamily;
        // Variant 0 reaches this code by falling out of the switch. It draws "[logout]" with the
        // same K_2 style as variant 1.
        i0_2.b("[logout]", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, new K_2(ThemeColors.headerColor, B_2.y(12), null, fontFamily, 0L, 0, 0L, 16777180), composer, 6, 0, 65534);
        return Unit.INSTANCE;
    }
}
