// Stand-in for kotlinx.serialization.internal.PluginGeneratedSerialDescriptor under its R8 name.
package H3;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public class X_2 extends PluginGeneratedSerialDescriptor {
    public X_2(String serialName, GeneratedSerializer<?> serializer, int elementsCount) {
        super(serialName, serializer, elementsCount);
    }

    public void m(String name, boolean isOptional) {
        addElement(name, isOptional);
    }
}
