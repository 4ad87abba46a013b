// Stand-in for kotlinx.serialization.internal.ArrayListSerializer (final there) under its R8 name: hands on to it.
package H3;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ArrayListSerializer;

@SuppressWarnings({"unchecked", "rawtypes"})
public class c_2 implements KSerializer {
    private final KSerializer real;

    /** The int is R8's id of the merged class; this stand-in has only the list. */
    public c_2(KSerializer element, int kind) {
        real = new ArrayListSerializer(element);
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
