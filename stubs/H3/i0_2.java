// Stand-in for kotlinx.serialization.internal.StringSerializer under its R8 name.
package H3;

import kotlinx.serialization.KSerializer;

public class i0_2 {
    public static final KSerializer a = kotlinx.serialization.internal.StringSerializer.INSTANCE;
}
