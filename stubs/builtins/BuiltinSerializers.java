// Stand-in for kotlinx.serialization.builtins.BuiltinSerializersKt under an invented package.
package builtins;

import kotlinx.serialization.KSerializer;

public class BuiltinSerializers {
    public static KSerializer nullable(KSerializer serializer) {
        return m3.a_2.getNullable(serializer);
    }
}
