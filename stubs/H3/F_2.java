// Stand-in for kotlinx.serialization.internal.IntSerializer under its R8 name.
package H3;

import kotlinx.serialization.KSerializer;

public class F_2 {
    public static final KSerializer a = kotlinx.serialization.internal.IntSerializer.INSTANCE;
}
