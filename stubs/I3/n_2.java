// Stand-in for an R8-merged Kotlin lambda class: kind 6 is the empty () -> Unit.
package I3;

import kotlin.jvm.functions.Function0;

public class n_2 implements Function0 {
    public final int kind;

    public n_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return kotlin.Unit.INSTANCE;
    }
}
