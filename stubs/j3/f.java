// Stand-in for kotlin.jvm.functions.Function3 under its R8 name and member name: a real Function3.
package j3;

import kotlin.jvm.functions.Function3;

public interface f extends Function3<Object, Object, Object, Object> {
    Object d(Object p1, Object p2, Object p3);

    @Override
    default Object invoke(Object p1, Object p2, Object p3) {
        return d(p1, p2, p3);
    }
}
