// Stand-in for androidx.compose.runtime.internal.ComposableLambdaImpl under its R8 name: runs its block in a group of its key.
package U;

import M.p_2;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public class b_2 implements kotlin.jvm.functions.Function2, kotlin.jvm.functions.Function3, kotlin.jvm.functions.Function4 {
    public final int key;
    public final Object block;

    /**
     * tracked is ignored, and each call runs in a plain group; ComposableLambdaImpl opens a
     * restart group that can be recomposed on its own.
     */
    public b_2(int key, Object block, boolean tracked) {
        this.key = key;
        this.block = block;
    }

    /** invoke(composer, changed) */
    @Override
    public Object invoke(Object composer, Object changed) {
        ((p_2) composer).W(key);
        Object result = ((Function2) block).invoke(composer, changed);
        ((p_2) composer).q(false);
        return result;
    }

    /** invoke(p1, composer, changed) */
    @Override
    public Object invoke(Object p1, Object composer, Object changed) {
        ((p_2) composer).W(key);
        Object result = ((Function3) block).invoke(p1, composer, changed);
        ((p_2) composer).q(false);
        return result;
    }

    /** invoke(p1, p2, composer, changed) */
    @Override
    public Object invoke(Object p1, Object p2, Object composer, Object changed) {
        ((p_2) composer).W(key);
        Object result = ((Function4) block).invoke(p1, p2, composer, changed);
        ((p_2) composer).q(false);
        return result;
    }
}
