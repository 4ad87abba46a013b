// Stand-in for kotlin.jvm.functions.Function0 under its R8 name and member name: a real Function0.
package j3;

import kotlin.jvm.functions.Function0;

public interface a_2 extends Function0<Object> {
    Object a();

    @Override
    default Object invoke() {
        return a();
    }
}
