// Stand-in for kotlinx.serialization.json.JsonObjectSerializer under its R8 name.
package I3;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.JsonObjectSerializer;

public class A_2 {
    public static final KSerializer INSTANCE = JsonObjectSerializer.INSTANCE;
    public static final KSerializer a = INSTANCE;
}
