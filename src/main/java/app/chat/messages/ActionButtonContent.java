/*
 * Supplies the label content for a set of small text buttons. Each shared instance carries a case
 * index, and invoke uses it to pick a fixed label plus ThemeColors styling, then passes them with
 * the composer to i0_2.b. The receiver is checked non-null under the name $this$TextButton, the
 * composer is the second argument, and the third is an int flag word that can make the call run
 * composer.R() instead. MessageComposables wraps each instance in a U.b_2, and ButtonRowContent
 * reaches the close label through that wrapper.
 */
package app.chat.messages;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import D0.K_2;

import I0.m_2;

import J.i0_2;

import M.p_2;

import app.theme.ThemeColors;

import x.L_2;

public final class ActionButtonContent implements Function3 {
    /**
     * The seven shared instances differ only in caseIndex, 0 through 6. Since invoke reads no
     * other state, one instance per label serves every call.
     */
    public static final ActionButtonContent backButton = new ActionButtonContent(0);
    public static final ActionButtonContent editButton = new ActionButtonContent(1);
    public static final ActionButtonContent cancelButton = new ActionButtonContent(2);
    public static final ActionButtonContent closeButton = new ActionButtonContent(3);
    public static final ActionButtonContent reactThumbsUpButton = new ActionButtonContent(4);
    public static final ActionButtonContent reactHeartButton = new ActionButtonContent(5);
    public static final ActionButtonContent reactEyesButton = new ActionButtonContent(6);
    /**
     * Selects the branch in invoke. Values 0 to 5 have explicit cases; 6 and any out-of-range
     * number fall to the default branch with the label react 👀.
     */
    public final int caseIndex;

    public ActionButtonContent(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.caseIndex) {
            case 0:
                L_2 rowScope = (L_2) p1;
                p_2 composer = (p_2) p2;
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                // The test keeps only bits 0 and 4 (mask 17). With flags 16 the result is 16, so
                // if composer.D() also returns true no label is built and composer.R() runs. With
                // flags 17 or 0 the result is 17 or 0, and the label is always built.
                if ((((Number) p3).intValue() & 17) == 16 && composer.D()) {
                    composer.R();
                } else {
                    m_2 fontFamily = ThemeColors.fontFamily;
                    // Cases 0 and 2 put their color, a size from X2.B_2.y and the theme font
                    // inside a K_2 passed as the seventeenth argument, with flags 6 and mask
                    // 65534. Here the size is 14, while cancel uses 12.
                    long sp = X2.B_2.y(14);
                    long textShadow = ThemeColors.linkColor;
                    i0_2.b("<back", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, new K_2(textShadow, sp, null, fontFamily, 0L, 0, 0L, 16777180), composer, 6, 0, 65534);
                }
                // Every branch returns the same Unit.INSTANCE value, whether it rendered or skipped.
                return Unit.INSTANCE;
            case 1:
                L_2 rowScope2 = (L_2) p1;
                p_2 composer2 = (p_2) p2;
                Intrinsics.checkNotNullParameter(rowScope2, "$this$TextButton");
                if ((((Number) p3).intValue() & 17) == 16 && composer2.D()) {
                    composer2.R();
                } else {
                    m_2 fontFamily2 = ThemeColors.fontFamily;
                    // The remaining cases pass the color as the third argument and the font as the
                    // seventh, with no size and no K_2, and use flags 1573254 with mask 131002.
                    // Each flag constant stays paired with its own argument layout.
                    long textShadow2 = ThemeColors.textColor;
                    i0_2.b("edit", null, textShadow2, 0L, null, null, fontFamily2, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 1573254, 0, 131002);
                }
                return Unit.INSTANCE;
            case 2:
                L_2 rowScope3 = (L_2) p1;
                p_2 composer3 = (p_2) p2;
                Intrinsics.checkNotNullParameter(rowScope3, "$this$TextButton");
                if ((((Number) p3).intValue() & 17) == 16 && composer3.D()) {
                    composer3.R();
                } else {
                    m_2 fontFamily3 = ThemeColors.fontFamily;
                    long sp2 = X2.B_2.y(12);
                    // Cancel and close take ThemeColors.errorColor, back takes linkColor, and the
                    // other labels take textColor.
                    long textShadow3 = ThemeColors.errorColor;
                    i0_2.b("cancel", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, new K_2(textShadow3, sp2, null, fontFamily3, 0L, 0, 0L, 16777180), composer3, 6, 0, 65534);
                }
                return Unit.INSTANCE;
            case 3:
                L_2 rowScope4 = (L_2) p1;
                p_2 composer4 = (p_2) p2;
                Intrinsics.checkNotNullParameter(rowScope4, "$this$TextButton");
                if ((((Number) p3).intValue() & 17) == 16 && composer4.D()) {
                    composer4.R();
                } else {
                    m_2 fontFamily4 = ThemeColors.fontFamily;
                    long textShadow4 = ThemeColors.errorColor;
                    i0_2.b("close", null, textShadow4, 0L, null, null, fontFamily4, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 1573254, 0, 131002);
                }
                return Unit.INSTANCE;
            case 4:
                L_2 rowScope5 = (L_2) p1;
                p_2 composer5 = (p_2) p2;
                Intrinsics.checkNotNullParameter(rowScope5, "$this$TextButton");
                if ((((Number) p3).intValue() & 17) == 16 && composer5.D()) {
                    composer5.R();
                } else {
                    m_2 fontFamily5 = ThemeColors.fontFamily;
                    long textShadow5 = ThemeColors.textColor;
                    // The emoji in the three react labels are part of the literal string handed to
                    // i0_2.b.
                    i0_2.b("react 👍", null, textShadow5, 0L, null, null, fontFamily5, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer5, 1573254, 0, 131002);
                }
                return Unit.INSTANCE;
            case 5:
                L_2 rowScope6 = (L_2) p1;
                p_2 composer6 = (p_2) p2;
                Intrinsics.checkNotNullParameter(rowScope6, "$this$TextButton");
                if ((((Number) p3).intValue() & 17) == 16 && composer6.D()) {
                    composer6.R();
                } else {
                    m_2 fontFamily6 = ThemeColors.fontFamily;
                    long textShadow6 = ThemeColors.textColor;
                    i0_2.b("react ❤️", null, textShadow6, 0L, null, null, fontFamily6, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer6, 1573254, 0, 131002);
                }
                return Unit.INSTANCE;
            default:
                L_2 rowScope7 = (L_2) p1;
                p_2 composer7 = (p_2) p2;
                Intrinsics.checkNotNullParameter(rowScope7, "$this$TextButton");
                if ((((Number) p3).intValue() & 17) == 16 && composer7.D()) {
                    composer7.R();
                } else {
                    m_2 fontFamily7 = ThemeColors.fontFamily;
                    long textShadow7 = ThemeColors.textColor;
                    i0_2.b("react 👀", null, textShadow7, 0L, null, null, fontFamily7, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer7, 1573254, 0, 131002);
                }
                return Unit.INSTANCE;
        }
    }
}
