// Stand-in for Compose's SemanticsNode under its R8 name: its layout node (c) and id (g).
package B0;

public class n_2 {
    public final u0.D_2 c;
    public final int g;

    public n_2(u0.D_2 layoutNode, int id) {
        this.c = layoutNode;
        this.g = id;
    }
}
