// Stand-in for R8 outlines of the app: a data class's hash step for a boolean, and a layout node's key-hash update.
package q;

import kotlin.jvm.functions.Function2;

public class c_2 {
    public static int c(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    /** Remembers the node's compound key hash and sets it on the node. */
    public static void f(int hash, M.p_2 composer, int sameHash, Function2 setter) {
        composer.g0(hash);
        setter.invoke(composer.node(), sameHash);
    }
}
