// Stand-in for kotlin.jvm.functions.Function1 under its R8 name: a real Function1.
package j3;

import kotlin.jvm.functions.Function1;

public interface c_2 extends Function1<Object, Object> {
}
