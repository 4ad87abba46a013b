// Stand-in for kotlinx.serialization.encoding.CompositeEncoder under its R8 name and member names.
package J3;

import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;

public class t_2 extends encoding.CompositeEncoder {
    public t_2(kotlinx.serialization.encoding.CompositeEncoder real) {
        super(real);
    }

    /** Without the element index (R8 drops it): the Json encoders answer from their configuration alone, whatever the element. */
    public boolean w(SerialDescriptor descriptor) {
        return shouldEncodeElementDefault(descriptor, 0);
    }

    public void u(SerialDescriptor descriptor, int index, String value) {
        encodeStringElement(descriptor, index, value);
    }

    public void t(SerialDescriptor descriptor, int index, SerializationStrategy strategy, Object value) {
        encodeSerializableElement(descriptor, index, strategy, value);
    }

    public void s(SerialDescriptor descriptor, int index, SerializationStrategy strategy, Object value) {
        encodeNullableSerializableElement(descriptor, index, strategy, value);
    }

    public void q(SerialDescriptor descriptor, int index) {
        encodeElement(descriptor, index);
    }

    public void m(boolean value) {
        encodeBoolean(value);
    }

    public void v(SerialDescriptor descriptor) {
        endStructure(descriptor);
    }
}
