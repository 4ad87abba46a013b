/*
 * Renders one of three fixed labels chosen by case index, each through i0_2.b with a K_2 style
 * built from ThemeColors. Three shared instances cover the indexes, and MessageComposables wraps
 * them as searchLabelContent, messageLabelContent and messageActionsLabelContent.
 */
package app.chat.messages;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import D0.K_2;

import I0.m_2;

import J.i0_2;

import M.p_2;

import app.theme.ThemeColors;

public final class ComposerLabelContent implements Function2 {
    public static final ComposerLabelContent searchLabel = new ComposerLabelContent(0);
    public static final ComposerLabelContent messageLabel = new ComposerLabelContent(1);
    public static final ComposerLabelContent messageActionsLabel = new ComposerLabelContent(2);
    /**
     * Values 0 and 1 select the two labels ending in an ellipsis; 2 and any other value fall to
     * the default branch, message actions.
     */
    public final int caseIndex;

    public ComposerLabelContent(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.caseIndex) {
            case 0:
                p_2 composer = (p_2) p1;
                // Only the two low bits count here. Flags 2 allow the composer.R() path when
                // composer.D() is true; flags 0, 1 or 3 always build the label.
                if ((((Number) p2).intValue() & 3) == 2 && composer.D()) {
                    composer.R();
                } else {
                    m_2 fontFamily = ThemeColors.fontFamily;
                    long textShadow = ThemeColors.errorColor;
                    // Both ellipsis labels use errorColor and pass 0L as the size, with 16777182
                    // as K_2's last argument. The default label instead passes textColor, a size
                    // from X2.B_2.y(16), and 16777180.
                    i0_2.b("search loaded messages...", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, new K_2(textShadow, 0L, null, fontFamily, 0L, 0, 0L, 16777182), composer, 6, 0, 65534);
                }
                return Unit.INSTANCE;
            case 1:
                p_2 composer2 = (p_2) p1;
                if ((((Number) p2).intValue() & 3) == 2 && composer2.D()) {
                    composer2.R();
                } else {
                    m_2 fontFamily2 = ThemeColors.fontFamily;
                    long textShadow2 = ThemeColors.errorColor;
                    i0_2.b("message...", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, new K_2(textShadow2, 0L, null, fontFamily2, 0L, 0, 0L, 16777182), composer2, 6, 0, 65534);
                }
                return Unit.INSTANCE;
            default:
                p_2 composer3 = (p_2) p1;
                if ((((Number) p2).intValue() & 3) == 2 && composer3.D()) {
                    composer3.R();
                } else {
                    m_2 fontFamily3 = ThemeColors.fontFamily;
                    long sp = X2.B_2.y(16);
                    long textShadow3 = ThemeColors.textColor;
                    i0_2.b("message actions", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, new K_2(textShadow3, sp, null, fontFamily3, 0L, 0, 0L, 16777180), composer3, 6, 0, 65534);
                }
                return Unit.INSTANCE;
        }
    }
}
