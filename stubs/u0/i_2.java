// Stand-in for androidx.compose.ui.node.ComposeUiNode.Companion's members under their R8 names: the node setters.
package u0;

import android.widget.LinearLayout;

/**
 * The composition-locals and key-hash setters drop their value, which the library's setters store
 * on the node.
 */
public class i_2 {
    /** Constructor */
    public static final n_2 b = new n_2();
    /** SetModifier */
    public static final h c = new h((node, modifier) -> Y.Modifiers.apply((Y.o_2) modifier, node));
    /** SetResolvedCompositionLocals */
    public static final h d = new h((node, locals) -> { });
    /** SetMeasurePolicy: a column or a row, with its gravity. */
    public static final h e = new h((node, policy) -> {
        LinearLayout layout = (LinearLayout) node;
        if (policy instanceof x.K_2) {
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(((x.K_2) policy).gravity);
        } else {
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(((x.s_2) policy).gravity);
        }
    });
    /** SetCompositeKeyHash */
    public static final h f = new h((node, hash) -> { });
}
