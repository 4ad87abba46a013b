// Stand-in for androidx.compose.ui.ComposedModifierKt (materializeModifier) under its R8 name.
package Y;

public class a_2 {
    /**
     * Returns the modifier unchanged, where Compose replaces composed elements with what they
     * produce.
     */
    public static o_2 d(M.p_2 composer, o_2 modifier) {
        return modifier;
    }
}
