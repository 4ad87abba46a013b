// Stand-in for kotlinx.serialization.internal.BooleanSerializer under its R8 name.
package H3;

import kotlinx.serialization.KSerializer;

public class f {
    public static final KSerializer a = kotlinx.serialization.internal.BooleanSerializer.INSTANCE;
}
