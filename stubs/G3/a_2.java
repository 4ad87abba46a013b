// Stand-in for kotlinx.serialization.encoding.CompositeDecoder under its R8 name and member names.
package G3;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;

public class a_2 extends decoding.CompositeDecoder {
    public a_2(kotlinx.serialization.encoding.CompositeDecoder real) {
        super(real);
    }

    public int u(SerialDescriptor descriptor) {
        return decodeElementIndex(descriptor);
    }

    public String n(SerialDescriptor descriptor, int index) {
        return decodeStringElement(descriptor, index);
    }

    public boolean h(SerialDescriptor descriptor, int index) {
        return decodeBooleanElement(descriptor, index);
    }

    public Object e(SerialDescriptor descriptor, int index, DeserializationStrategy strategy, Object previous) {
        return decodeNullableSerializableElement(descriptor, index, strategy, previous);
    }

    public Object k(SerialDescriptor descriptor, int index, DeserializationStrategy strategy, Object previous) {
        return decodeSerializableElement(descriptor, index, strategy, previous);
    }

    public void B(SerialDescriptor descriptor) {
        endStructure(descriptor);
    }
}
