/*
 * Builds one of four composable regions around a shared state holder, textState. Cases 0 to 2 each
 * emit a single button whose click action resets that state. The default case lays out a text
 * input bound to the state, followed by a hint line. The click actions and the input's change
 * callback are built only when composer.M() returns the sentinel M.l_2.a, and are then handed to
 * composer.g0. Otherwise the object M() returns is used as is.
 */
package app.chat.messages;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import D0.K_2;

import I0.m_2;

import J.H_2;
import J.O_2;
import J.U_2;
import J.e0_2;
import J.i0_2;

import M.V_2;
import M.b0_2;
import M.m0_2;
import M.p_2;

import app.callbacks.TextChangeLambda;

import app.theme.ThemeColors;

import app.ui.ComposableSingletons;

public final class ButtonRowContent implements Function2 {
    /**
     * Values 0, 1 and 2 select the three button cases; any other value selects the text input.
     */
    public final int caseIndex;
    /**
     * Only the default case reads this, as a String. The button cases pass it to StateResetAction:
     * indexes 1 and 5 set it to null, and index 6 falls to that class's default, which sets
     * Boolean.FALSE.
     */
    public final b0_2 textState;

    public ButtonRowContent(b0_2 textState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.textState = textState;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Unit unit = Unit.INSTANCE;
        // The value compared against composer.M() to decide whether a callback must be built.
        V_2 empty = M.l_2.a;
        b0_2 state = this.textState;
        switch (this.caseIndex) {
            case 0:
                p_2 composer = (p_2) p1;
                // Mask 3 keeps the two low bits. Flags 2 give 2 and allow the composer.R() path
                // when composer.D() is true; flags 0, 1 or 3 always build the content.
                if ((((Number) p2).intValue() & 3) == 2 && composer.D()) {
                    composer.R();
                } else {
                    // Each case brackets its lookup with its own fixed key in composer.W and a
                    // closing composer.q(false).
                    composer.W(-1168544763);
                    Object rememberedValue = composer.M();
                    if (rememberedValue == empty) {
                        rememberedValue = new StateResetAction(state, 1);
                        composer.g0(rememberedValue);
                    }
                    composer.q(false);
                    // All three button cases share flags 805306374 and mask 510; only the click
                    // action and the content object differ.
                    U_2.d((Function0) rememberedValue, null, false, null, null, null, null, null, null, MessageComposables.closeButtonContent, composer, 805306374, 510);
                }
                return unit;
            case 1:
                p_2 composer2 = (p_2) p1;
                if ((((Number) p2).intValue() & 3) == 2 && composer2.D()) {
                    composer2.R();
                } else {
                    composer2.W(833445181);
                    Object rememberedValue2 = composer2.M();
                    if (rememberedValue2 == empty) {
                        rememberedValue2 = new StateResetAction(state, 5);
                        composer2.g0(rememberedValue2);
                    }
                    composer2.q(false);
                    U_2.d((Function0) rememberedValue2, null, false, null, null, null, null, null, null, ComposableSingletons.cancelButtonStyle, composer2, 805306374, 510);
                }
                return unit;
            case 2:
                p_2 composer3 = (p_2) p1;
                if ((((Number) p2).intValue() & 3) == 2 && composer3.D()) {
                    composer3.R();
                } else {
                    composer3.W(-1448354332);
                    Object rememberedValue3 = composer3.M();
                    if (rememberedValue3 == empty) {
                        rememberedValue3 = new StateResetAction(state, 6);
                        composer3.g0(rememberedValue3);
                    }
                    composer3.q(false);
                    U_2.d((Function0) rememberedValue3, null, false, null, null, null, null, null, null, ComposableSingletons.dialogCancelStyle, composer3, 805306374, 510);
                }
                return unit;
            default:
                p_2 composer4 = (p_2) p1;
                if ((((Number) p2).intValue() & 3) == 2 && composer4.D()) {
                    composer4.R();
                } else {
                    Y.l_2 companion = Y.l_2.a;
                    // The default case follows the same setup sequence as LoadOlderItem.
                    // composer.l(constructor) runs when composer.O is true and composer.j0() runs
                    // otherwise. Three M.d_2.T calls then set the measure value from x.q_2.a, the
                    // local map and the materialized modifier. The field, gap and hint then
                    // follow, before composer.q(true).
                    x.s_2 columnMeasure = x.q_2.a(x.j_2.c, Y.b_2.o, composer4, 0);
                    int compositeKeyHash = composer4.P;
                    m0_2 currentCompositionLocalMap = composer4.m();
                    Y.o_2 materialize = Y.a_2.d(composer4, companion);
                    u0.j_2.b.getClass();
                    u0.n_2 constructor = u0.i_2.b;
                    composer4.a0();
                    if (composer4.O) {
                        composer4.l(constructor);
                    } else {
                        composer4.j0();
                    }
                    M.d_2.T(composer4, u0.i_2.e, columnMeasure);
                    M.d_2.T(composer4, u0.i_2.d, currentCompositionLocalMap);
                    u0.h updateKey = u0.i_2.f;
                    // q.c_2.f runs when composer.O is true or when composer.M() differs from
                    // compositeKeyHash; with an unchanged hash it is skipped.
                    if (composer4.O || !Intrinsics.areEqual(composer4.M(), compositeKeyHash)) {
                        q.c_2.f(compositeKeyHash, composer4, compositeKeyHash, updateKey);
                    }
                    M.d_2.T(composer4, u0.i_2.c, materialize);
                    // Whatever textState holds is cast to String, so a Boolean left by a reset
                    // throws ClassCastException here.
                    String str = (String) state.getValue();
                    m_2 fontFamily = ThemeColors.fontFamily;
                    long sp = X2.B_2.y(14);
                    long textShadow = ThemeColors.textColor;
                    K_2 style = new K_2(textShadow, sp, null, fontFamily, 0L, 0, 0L, 16777180);
                    H_2 textFieldDefaults = H_2.a;
                    long textShadow2 = ThemeColors.errorColor;
                    // H_2.c receives textColor in four slots, mutedColor in two, and errorColor in
                    // the seventh.
                    e0_2 colors = H_2.c(textShadow, textShadow, ThemeColors.mutedColor, ThemeColors.mutedColor, textShadow, textShadow, textShadow2, composer4);
                    composer4.W(833466106);
                    Object rememberedValue4 = composer4.M();
                    if (rememberedValue4 == empty) {
                        // TextChangeLambda with index 9 and the same state becomes the change
                        // callback. Like the button actions, it is built only on the sentinel
                        // path.
                        rememberedValue4 = new TextChangeLambda(9, state);
                        composer4.g0(rememberedValue4);
                    }
                    Function1 onValueChange = (Function1) rememberedValue4;
                    composer4.q(false);
                    O_2.a(str, onValueChange, null, false, false, style, null, ComposableSingletons.dialogTextStyle, null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, colors, composer4, 12582960, 12582912, 0, 4063068);
                    x.c_2.a(composer4, androidx.compose.foundation.layout.b_2.d(8));
                    long sp2 = X2.B_2.y(11);
                    long textShadow3 = ThemeColors.linkColor;
                    // A gap from b_2.d(8) separates the field from an 11-size hint in linkColor,
                    // which reuses the theme font from the field style.
                    i0_2.b("invite by Matrix handle", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, new K_2(textShadow3, sp2, null, fontFamily, 0L, 0, 0L, 16777180), composer4, 6, 0, 65534);
                    composer4.q(true);
                }
                return unit;
        }
    }
}
