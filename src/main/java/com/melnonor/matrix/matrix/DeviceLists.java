/*
 * Holds two string lists, changed and left, each read from an optional JSON key of the same name,
 * and serializes them with kotlinx.serialization. Decoding sets bit 1 for changed and bit 2 for
 * left, and the constructor replaces each missing list with an empty list. Encoding writes a list
 * only when it is non-empty or the encoder asks for defaults. Thus an object with no keys and one
 * with two empty lists encode the same way. The only constructor takes the seen mask, so code
 * building an instance by hand must pass 3 to keep both lists.
 */
package com.melnonor.matrix.matrix;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.ArrayListSerializer;

import kotlinx.serialization.encoding.CompositeEncoder;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/** Informação de device lists. */
@Serializable
public final class DeviceLists {
    public static final Companion Companion = new Companion();
    /**
     * Index 0 serializes changed and index 1 serializes left. Both are lists of strings sharing
     * the same string element serializer.
     */
    public static final KSerializer[] serializers;
    public final List changed;
    public final List left;

    static {
        StringSerializer element;
        serializers = new KSerializer[]{new ArrayListSerializer(element = StringSerializer.INSTANCE), new ArrayListSerializer(element)};
    }

    // Usado pelo serializer: cada bit de seen indica um campo lido
    public DeviceLists(int seen, List changed, List left) {
        // Both defaults share one empty list instance. For example, seen = 2 keeps the given left
        // and sets changed to empty, while seen = 3 keeps both arguments.
        EmptyList empty = EmptyList.INSTANCE;
        if ((seen & 1) == 0) {
            this.changed = empty;
        } else {
            this.changed = changed;
        }
        if ((seen & 2) == 0) {
            this.left = empty;
        } else {
            this.left = left;
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DeviceLists)) {
            return false;
        }
        DeviceLists lists = (DeviceLists) o;
        List changed = lists.changed;
        if (!Intrinsics.areEqual(this.changed, changed)) {
            return false;
        }
        if (!Intrinsics.areEqual(left, lists.left)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // With both lists empty (hash 1 each), the result is 1 * 31 + 1 = 32.
        int result = changed.hashCode() * 31;
        return left.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "DeviceLists(changed=" + changed + ", left=" + left + ")";
    }

    @W2.c_2
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            PluginGeneratedSerialDescriptor elements = new PluginGeneratedSerialDescriptor("com.melnonor.matrix.matrix.DeviceLists", INSTANCE, 2);
            // Both keys are optional, so an empty JSON object decodes to two empty lists.
            elements.addElement("changed", true);
            elements.addElement("left", true);
            descriptor = elements;
        }

        @Override
        public final KSerializer[] childSerializers() {
            KSerializer[] serializers = DeviceLists.serializers;
            return new KSerializer[]{serializers[0], serializers[1]};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final DeviceLists deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            KSerializer[] serializers = DeviceLists.serializers;
            List changed = null;
            int running = 1;
            int seen = 0;
            List left = null;
            // Keys may come in any order. -1 ends the loop, and any index other than 0 or 1 throws
            // UnknownFieldException.
            while (running != 0) {
                int index = input.decodeElementIndex(descriptor);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            throw new UnknownFieldException(index);
                        }
                        left = input.decodeSerializableElement(descriptor, 1, serializers[1], left);
                        seen |= 2;
                        continue;
                    }
                    // The list read so far is passed in as the previous value for this element.
                    changed = input.decodeSerializableElement(descriptor, 0, serializers[0], changed);
                    seen |= 1;
                    continue;
                }
                running = 0;
            }
            input.endStructure(descriptor);
            return new DeviceLists(seen, changed, left);
        }

        public final void serialize(Encoder encoder, DeviceLists value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            boolean encodeChanged = output.shouldEncodeElementDefault(descriptor, 0);
            EmptyList empty = EmptyList.INSTANCE;
            KSerializer[] serializers = DeviceLists.serializers;
            List changed = value.changed;
            // Any empty list compares equal to EmptyList, so a decoded [] is also left out when
            // re-encoded unless defaults are requested.
            if (encodeChanged || !Intrinsics.areEqual(changed, empty)) {
                output.encodeSerializableElement(descriptor, 0, serializers[0], changed);
            }
            boolean encodeLeft = output.shouldEncodeElementDefault(descriptor, 1);
            List left = value.left;
            // Applies the same rule to left, reusing the empty list and serializer array fetched
            // above.
            if (encodeLeft || !Intrinsics.areEqual(left, empty)) {
                output.encodeSerializableElement(descriptor, 1, serializers[1], left);
            }
            output.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            // Bridges the untyped interface method; a value of another type fails the cast with
            // ClassCastException.
            serialize(encoder, (DeviceLists) o);
        }

        private $serializer() {}

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            // Returns the shared serializer singleton.
            return $serializer.INSTANCE;
        }
    }
}
