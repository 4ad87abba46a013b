/*
 * Backs several four-argument function values, with kind picking one of three bodies that cast
 * their untyped arguments and captured value to fixed types. Kind 0 turns the four arguments into
 * a Typeface through the captured d_2, and may update that object's m field along the way. Kind 1
 * reads one SasEmoji from the captured list and emits its emoji and name through the composer. Any
 * other kind forwards to the captured U.b_2, unless a skip test on the changed flags passes.
 */
package app.fonts

import A.p0_2
import D0.K_2
import I0.r_2
import I0.t_2
import J.i0_2
import L0.d_2
import M.p_2
import X2.B_2
import android.graphics.Typeface
import app.theme.ThemeColors
import app.verification.SasEmoji
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda

/** Shared body of several four-argument lambdas; [kind] selects which one runs. */
class FontLoaderLambda(
    @JvmField val kind: Int,
    @JvmField val captured: Any?,
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (kind) {
            0 -> {
                val fontFamily = p1 as r_2
                val fontWeight = p2 as I0.k_2
                val fontStyle = (p3 as I0.i_2).a
                val fontSynthesis = p4 as I0.j_2
                val intrinsics = captured as d_2
                // fontStyle and fontSynthesis are unwrapped through their a fields before the
                // call, while family and weight pass as they are.
                val result = (intrinsics.h as I0.e_2).b(fontFamily, fontWeight, fontStyle, fontSynthesis.a)
                val typeface: Typeface
                if (result !is t_2) {
                    // The holder takes the current intrinsics.m before replacing it, so m must be
                    // read first or the previous value would be lost.
                    val holder = p0_2(result, intrinsics.m)
                    intrinsics.m = holder
                    typeface = holder.g as Typeface
                } else {
                    typeface = result.d as Typeface
                }
                return typeface
            }
            1 -> {
                val itemScope = p1 as z.k_2
                val index = (p2 as Number).toInt()
                val composer = p3 as p_2
                val changed = (p4 as Number).toInt()
                // If bits 0x6 of changed are zero, bit 4 or 2 is set from composer.f(itemScope);
                // the index test below fills bits 0x30 the same way with 32 or 16.
                var dirty = if ((changed and 6) == 0) {
                    (if (composer.f(itemScope)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.d(index)) 32 else 16)
                }
                // Mask 0x93 against 146 requires bits 0x80, 0x10 and 0x2 set and bit 0x1 clear;
                // for example changed 0 with both tests false gives dirty 18, which lacks 0x80, so
                // the else branch runs.
                if ((dirty and 0x93) == 146 && composer.D()) {
                    composer.R()
                } else {
                    // The index must lie within the captured list, or the lookup throws.
                    val emoji = (captured as List<*>)[index] as SasEmoji
                    composer.W(-1108174991)
                    // Column holding the large symbol above its small caption.
                    val alignment = Y.b_2.p
                    val modifier = androidx.compose.foundation.layout.a_2.f(4)
                    val measurePolicy = x.q_2.a(x.j_2.c, alignment, composer, 48)
                    val compositeKeyHash = composer.P
                    val localMap = composer.m()
                    val materialized = Y.a_2.d(composer, modifier)
                    val factory = u0.i_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.j0()
                    }
                    M.d_2.T(composer, u0.i_2.e, measurePolicy)
                    M.d_2.T(composer, u0.i_2.d, localMap)
                    val setCompositeKeyHash = u0.i_2.f
                    // The f call runs when O is true or when M() differs from the hash read before
                    // the layout started.
                    if (composer.O || composer.M() != compositeKeyHash) {
                        q.c_2.f(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    M.d_2.T(composer, u0.i_2.c, materialized)
                    i0_2.b(emoji.emoji, null, 0L, B_2.y(32), null, null, null, 0L, null, O0.i_2(3), 0L, 0, false, 0, 0,
                        null, null, composer, 3072, 0, 130550)
                    val captionFont = ThemeColors.fontFamily
                    val captionSize = B_2.y(9)
                    val captionColor = ThemeColors.textColor
                    // The caption style combines the theme text color, the theme font family and
                    // size 9.
                    val captionStyle = K_2(captionColor, captionSize, null, captionFont, 0L, 3, 0L, 16744412)
                    i0_2.b(emoji.name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        captionStyle, composer, 0, 0, 65534)
                    composer.q(true)
                    composer.q(false)
                }
                return Unit
            }
            else -> {
                val scope = p1 as y.d_2
                val composer = p3 as p_2
                var changed = (p4 as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.f(scope)) 4 else 2)
                }
                // Mask 0x83 against 130 requires bits 0x80 and 0x2 set and bit 0x1 clear;
                // otherwise only bits 0xe of changed are forwarded.
                if ((changed and 0x83) == 130 && composer.D()) {
                    composer.R()
                } else {
                    (captured as U.b_2).invoke(scope, composer, changed and 0xe)
                }
                return Unit
            }
        }
    }
}
