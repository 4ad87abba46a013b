// Stand-in for an R8 outline of the app: a layout node's key-hash update.
package q;

import kotlin.jvm.functions.Function2;

public class c_2 {
    /** Remembers the node's compound key hash and sets it on the node. */
    public static void f(int hash, M.p_2 composer, int sameHash, Function2 setter) {
        composer.g0(hash);
        setter.invoke(composer.node(), sameHash);
    }
}
