// Stand-in for an R8-merged Kotlin lambda class: kind 6 is the empty () -> Unit.
package I3;

public class n_2 implements j3.a_2 {
    public final int kind;

    public n_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object a() {
        return kotlin.Unit.INSTANCE;
    }
}
