// Stand-in for androidx.compose.runtime.Updater (set) and updateChangedFlags under their R8 names.
package M;

import kotlin.jvm.functions.Function2;

public class d_2 {
    /** Updater.set: applies setter to the node being built. */
    public static void T(p_2 composer, Function2 setter, Object value) {
        setter.invoke(composer.node(), value);
    }

    /** updateChangedFlags */
    public static int W(int flags) {
        return flags;
    }
}
