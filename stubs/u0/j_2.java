// Stand-in for androidx.compose.ui.node.ComposeUiNode.Companion under its R8 name.
package u0;

public class j_2 {
    public static final j_2 b = new j_2();
}
