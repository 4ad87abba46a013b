// Stand-in for androidx.compose.foundation.layout's Column and Row composables: LinearLayouts.
package x;

import kotlin.jvm.functions.Function3;
import android.widget.LinearLayout;

public class Layout {
    /** Column(modifier) { content(scope, composer, changed) } */
    public static void Column(Y.o_2 modifier, M.p_2 composer, Function3 content) {
        // Arrangement and alignment are fixed here, while Compose's Column and Row take both as
        // parameters.
        linear(new s_2(j_2.c | Y.b_2.o), modifier, composer, content);
    }

    /** Row(modifier) { content(scope, composer, changed) } */
    public static void Row(Y.o_2 modifier, M.p_2 composer, Function3 content) {
        linear(new K_2(j_2.c | Y.b_2.o), modifier, composer, content);
    }

    private static void linear(Object policy, Y.o_2 modifier, M.p_2 composer, Function3 content) {
        composer.a0();
        composer.j0();
        M.d_2.T(composer, u0.i_2.e, policy);
        M.d_2.T(composer, u0.i_2.c, modifier);
        content.invoke(L_2.INSTANCE, composer, 0);
        composer.q(true);
    }
}
