/*
 * Renders the load-older label from the loading state, so it switches between "loading..." and
 * "load older" as that value changes.
 */
package app.login.sso;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import M.V0_2;
import M.p_2;

import app.theme.ThemeColors;

/** The load-older button's label (kind 1): "loading..." while a page is loading, else "load older". */
public final class LoadOlderContent implements Function3 {
    public final int kind;
    public final V0_2 loading;

    public LoadOlderContent(int kind, V0_2 loading) {
        this.kind = kind;
        this.loading = loading;
    }

    @Override
    public final Object invoke(Object rowScope, Object p2, Object p3) {
        // The state must hold a Boolean, or the cast throws.
        String label = ((Boolean) this.loading.getValue()).booleanValue() ? "loading..." : "load older";
        J.i0_2.b(label, null, ThemeColors.linkColor, X2.B_2.y(12), null, null, ThemeColors.fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, (p_2) p2, 0, 0, 131002);
        return Unit.INSTANCE;
    }
}
