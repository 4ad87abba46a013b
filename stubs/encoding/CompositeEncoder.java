// Stand-in for kotlinx.serialization.encoding.CompositeEncoder under an invented package: hands each call on to the real one.
package encoding;

import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;

public class CompositeEncoder {
    private final kotlinx.serialization.encoding.CompositeEncoder real;
    /** The element opened by encodeElement, written by the encodeBoolean or encodeLong after it. */
    private SerialDescriptor pendingDescriptor;
    private int pendingIndex = -1;

    public CompositeEncoder(kotlinx.serialization.encoding.CompositeEncoder real) {
        this.real = real;
    }

    public boolean shouldEncodeElementDefault(SerialDescriptor descriptor, int index) {
        return real.shouldEncodeElementDefault(descriptor, index);
    }

    public void encodeStringElement(SerialDescriptor descriptor, int index, String value) {
        real.encodeStringElement(descriptor, index, value);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void encodeSerializableElement(SerialDescriptor descriptor, int index, SerializationStrategy strategy, Object value) {
        real.encodeSerializableElement(descriptor, index, strategy, value);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void encodeNullableSerializableElement(SerialDescriptor descriptor, int index, SerializationStrategy strategy, Object value) {
        real.encodeNullableSerializableElement(descriptor, index, strategy, value);
    }

    public boolean encodeElement(SerialDescriptor descriptor, int index) {
        pendingDescriptor = descriptor;
        pendingIndex = index;
        return true;
    }

    public void encodeLong(long value) {
        real.encodeLongElement(pendingDescriptor, pendingIndex, value);
    }

    public void encodeBoolean(boolean value) {
        real.encodeBooleanElement(pendingDescriptor, pendingIndex, value);
    }

    public void endStructure(SerialDescriptor descriptor) {
        real.endStructure(descriptor);
    }
}
