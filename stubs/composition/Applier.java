// Stand-in for androidx.compose.runtime.Applier: the node tree a change list is applied to.
package composition;

public interface Applier<N> {
    /** The node the applier is at. */
    N getCurrent();

    /** Moves to the given child node. */
    void down(N node);

    /** up(): moves to the parent of the current node. */
    void K();
}
