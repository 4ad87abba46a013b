// Stand-in for the LayoutNode constructor lambda (ComposeUiNode.Constructor) under its R8 name.
package u0;

import kotlin.jvm.functions.Function0;

public class n_2 implements Function0 {
    @Override
    public Object invoke() {
        // Gives null where the library's constructor returns a new layout node.
        return null;
    }
}
