/*
 * Wraps a "join" map with String keys and JoinedRoomSync values, and uses an empty map when the
 * key is absent. The static joinSerializers array holds the single map serializer.
 * childSerializers, deserialize and serialize all read it from there, so they agree on the key and
 * value types. Decoding sets one seen bit when "join" appears and lets the constructor choose
 * between the decoded map and the empty default. Encoding skips an empty map unless the encoder
 * asks for defaults.
 */
package com.melnonor.matrix.matrix;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.encoding.CompositeDecoder;


import kotlinx.serialization.encoding.CompositeEncoder;

import W2.c_2;

import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class RoomsSync {
    /**
     * LinkedHashMapSerializer decodes into a LinkedHashMap, so entries keep their input order.
     * Each value goes through the JoinedRoomSync serializer.
     */
    public static final KSerializer[] joinSerializers = {new LinkedHashMapSerializer(StringSerializer.INSTANCE, JoinedRoomSync.$serializer.INSTANCE)};
    public static final Companion Companion = new Companion();
    public final Map join;

    public RoomsSync(int seen, Map join) {
        if ((seen & 1) == 0) {
            // An absent key yields an empty map rather than null, so hashCode and toString can use
            // join without a null check.
            this.join = MapsKt.emptyMap();
        } else {
            this.join = join;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Map equality compares entries, so a decoded empty map equals the default one.
        return (obj instanceof RoomsSync) && Intrinsics.areEqual(this.join, ((RoomsSync) obj).join);
    }

    @Override
    public final int hashCode() {
        return this.join.hashCode();
    }

    @Override
    public final String toString() {
        return "RoomsSync(join=" + this.join + ")";
    }

    @c_2
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            PluginGeneratedSerialDescriptor pluginGeneratedDescriptor = new PluginGeneratedSerialDescriptor("com.melnonor.matrix.matrix.RoomsSync", serializer, 1);
            // The optional key sits at index 0, matching bit 1 in the constructor.
            pluginGeneratedDescriptor.addElement("join", true);
            descriptor = pluginGeneratedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[]{RoomsSync.joinSerializers[0]};
        }

        @Override
        public final RoomsSync deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
            // The same static array used by childSerializers, so the element serializer cannot
            // drift between the two.
            KSerializer[] serializers = RoomsSync.joinSerializers;
            boolean reading = true;
            int seen = 0;
            Map map = null;
            while (reading) {
                int index = composite.decodeElementIndex(serialDescriptor);
                if (index != -1) {
                    if (index != 0) {
                        throw new UnknownFieldException(index);
                    }
                    // Index 0 is decoded with the shared map serializer, and the previously
                    // decoded map is passed along as the old value.
                    map = composite.decodeSerializableElement(serialDescriptor, 0, serializers[0], map);
                    seen = 1;
                } else {
                    reading = false;
                }
            }
            composite.endStructure(serialDescriptor);
            // If "join" never appeared, map is still null here, and seen 0 tells the constructor
            // to substitute the empty map.
            return new RoomsSync(seen, map);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, RoomsSync value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
            // Map equality is content-based, so any empty map, not just EmptyMap, is skipped here
            // unless shouldEncodeElementDefault(...) returns true.
            if (composite.shouldEncodeElementDefault(serialDescriptor, 0) || !Intrinsics.areEqual(value.join, MapsKt.emptyMap())) {
                composite.encodeSerializableElement(serialDescriptor, 0, RoomsSync.joinSerializers[0], value.join);
            }
            composite.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            // Bridge for the untyped interface method; any other type fails the cast.
            serialize(encoder, (RoomsSync) o);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // Returns an empty array because RoomsSync has no type parameters.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
