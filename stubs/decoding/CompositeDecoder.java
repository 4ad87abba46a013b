// Stand-in for kotlinx.serialization.encoding.CompositeDecoder under an invented package: hands each call on to the real one.
package decoding;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;

public class CompositeDecoder {
    private final kotlinx.serialization.encoding.CompositeDecoder real;

    public CompositeDecoder(kotlinx.serialization.encoding.CompositeDecoder real) {
        this.real = real;
    }

    public int decodeElementIndex(SerialDescriptor descriptor) {
        return real.decodeElementIndex(descriptor);
    }

    public String decodeStringElement(SerialDescriptor descriptor, int index) {
        return real.decodeStringElement(descriptor, index);
    }

    public long decodeLongElement(SerialDescriptor descriptor, int index) {
        return real.decodeLongElement(descriptor, index);
    }

    public boolean decodeBooleanElement(SerialDescriptor descriptor, int index) {
        return real.decodeBooleanElement(descriptor, index);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public Object decodeSerializableElement(SerialDescriptor descriptor, int index, DeserializationStrategy strategy, Object previous) {
        return real.decodeSerializableElement(descriptor, index, strategy, previous);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public Object decodeNullableSerializableElement(SerialDescriptor descriptor, int index, DeserializationStrategy strategy, Object previous) {
        return real.decodeNullableSerializableElement(descriptor, index, strategy, previous);
    }

    public void endStructure(SerialDescriptor descriptor) {
        real.endStructure(descriptor);
    }
}
