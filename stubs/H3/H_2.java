// Stand-in for kotlinx.serialization.internal.LinkedHashMapSerializer (final there) under its R8 name: hands on to it.
package H3;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.LinkedHashMapSerializer;

@SuppressWarnings({"unchecked", "rawtypes"})
public class H_2 implements KSerializer {
    private final KSerializer real;

    public H_2(KSerializer key, KSerializer value) {
        real = new LinkedHashMapSerializer(key, value);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return real.getDescriptor();
    }

    @Override
    public Object deserialize(Decoder decoder) {
        return real.deserialize(decoder);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        real.serialize(encoder, value);
    }
}
