// Stand-in for androidx.compose.ui.text.platform.TypefaceDirtyTrackerLinkedList under its R8 name: g is the typeface.
package A;

public class p0_2 {
    public final Object g;
    public final Object next;

    public p0_2(Object resolveResult, Object next) {
        this.g = resolveResult instanceof I0.t_2 ? ((I0.t_2) resolveResult).d : resolveResult;
        this.next = next;
    }
}
