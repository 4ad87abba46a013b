// Stand-in for kotlin.collections.EmptyMap (not public there) under its R8 name.
package X2;

import java.util.Map;

public class u_2 {
    public static final Map d = kotlin.collections.MapsKt.emptyMap();
}
