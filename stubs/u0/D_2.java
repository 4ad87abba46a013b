// Stand-in for Compose's LayoutNode under its R8 name: only the draw-order comparator the files use.
package u0;

import java.util.Comparator;

public class D_2 {
    /** Nodes in the order they were placed. */
    public static final Comparator<D_2> L = Comparator.comparingInt(node -> node.placeOrder);

    public int placeOrder;
}
