// Stand-in for kotlin.Unit under its R8 name.
package W2;

import kotlin.Unit;

public class A_2 {
    public static final Unit a = Unit.INSTANCE;
}
