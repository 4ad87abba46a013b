// Stand-in for kotlinx.serialization.builtins.BuiltinSerializersKt under its R8 name.
package m3;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

public class a_2 {
    @SuppressWarnings("unchecked")
    public static KSerializer getNullable(KSerializer serializer) {
        return BuiltinSerializersKt.getNullable(serializer);
    }

    public static KSerializer D(KSerializer serializer) {
        return getNullable(serializer);
    }
}
