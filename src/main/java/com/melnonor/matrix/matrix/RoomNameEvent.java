/*
 * Holds an optional room name and maps it to and from a single optional "name" key. Its
 * $serializer decodes that key into a local and sets bit 1 of a seen mask when the key appears. It
 * passes both to the constructor, which leaves name null when the bit is clear. Since name is
 * nullable, an absent key and an explicit null produce equal objects.
 */
package com.melnonor.matrix.matrix;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.encoding.CompositeDecoder;


import kotlinx.serialization.encoding.CompositeEncoder;

import W2.c_2;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;


@Serializable
public final class RoomNameEvent {
    public static final Companion Companion = new Companion();
    public final String name;

    /**
     * Nothing is required: seen 0 gives a null name, and seen 1 keeps the decoded value, which may
     * itself be null.
     */
    public RoomNameEvent(int seen, String name) {
        if ((seen & 1) == 0) {
            this.name = null;
        } else {
            this.name = name;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RoomNameEvent)) {
            return false;
        }
        return Intrinsics.areEqual(this.name, ((RoomNameEvent) obj).name);
    }

    @Override
    public final int hashCode() {
        // A null name hashes to 0, consistent with equals treating two null names as equal.
        String name = this.name;
        if (name == null) {
            return 0;
        }
        return name.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("RoomNameEvent(name=").append(this.name).append(")").toString();
    }

    @c_2
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            PluginGeneratedSerialDescriptor pluginGeneratedDescriptor = new PluginGeneratedSerialDescriptor("com.melnonor.matrix.matrix.RoomNameEvent", serializer, 1);
            // true marks the key as optional. It is the descriptor's only element, at index 0.
            pluginGeneratedDescriptor.addElement("name", true);
            descriptor = pluginGeneratedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Wrapped with getNullable so that an explicit null value in the input decodes to null
            // instead of a string.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
        }

        @Override
        public final RoomNameEvent deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
            boolean reading = true;
            String name = null;
            int seen = 0;
            while (reading) {
                // Only index 0 or -1 is expected; -1 ends the loop once all keys have been read.
                int index = composite.decodeElementIndex(serialDescriptor);
                if (index != -1) {
                    if (index != 0) {
                        throw new UnknownFieldException(index);
                    }
                    name = composite.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, name);
                    // A plain assignment is enough because only one bit exists. A repeated key
                    // simply replaces name.
                    seen = 1;
                } else {
                    reading = false;
                }
            }
            composite.endStructure(serialDescriptor);
            // If the key never appeared, seen is 0 and name is still null, giving the same result
            // as an explicit null.
            return new RoomNameEvent(seen, name);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, RoomNameEvent value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
            // A null name is omitted unless shouldEncodeElementDefault(...) returns true; in that case null is written
            // explicitly.
            if (composite.shouldEncodeElementDefault(serialDescriptor, 0) || value.name != null) {
                composite.encodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, value.name);
            }
            composite.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            // Bridge for the untyped interface method; the cast fails for any other type.
            serialize(encoder, (RoomNameEvent) o);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // Returns an empty array because RoomNameEvent is not generic.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
