// Stand-in for the LayoutNode constructor lambda (ComposeUiNode.Constructor) under its R8 name.
package u0;

public class n_2 implements j3.a_2 {
    @Override
    public Object a() {
        return null;
    }
}
