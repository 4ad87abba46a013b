// Stand-in for kotlin.jvm.functions.Function6 under its R8 name and member name: a real Function6.
package j3;

import kotlin.jvm.functions.Function6;

public interface h extends Function6<Object, Object, Object, Object, Object, Object, Object> {
    Object f(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6);

    @Override
    default Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6) {
        return f(p1, p2, p3, p4, p5, p6);
    }
}
