/*
 * Decodes and encodes a JSON object whose single optional key, joined, maps string keys to
 * MemberInfo values. Decoding sets seen to 1 when joined appears, and the constructor uses an
 * empty map when it did not. Encoding skips joined when the map is empty, unless the encoder asks
 * for defaults. Equality, hash and text form delegate to the map.
 */
package com.melnonor.matrix.matrix;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import kotlinx.serialization.encoding.CompositeEncoder;

import W2.c_2;

import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/** Modelo para consulta de membros. */
@Serializable
public final class JoinedMembersResponse {
    public static final Companion Companion = new Companion();
    /**
     * The only element serializer, for joined. Values use MemberInfo's own serializer, and
     * decoding builds a LinkedHashMap, which keeps the key order of the input.
     */
    public static final KSerializer[] serializers = {new LinkedHashMapSerializer(StringSerializer.INSTANCE, MemberInfo.$serializer.INSTANCE)};
    public final Map joined;

    // Usado pelo serializer: o bit 1 de seen indica que joined foi lido
    public JoinedMembersResponse(int seen, Map joined) {
        // A missing joined key yields an empty map, so callers never see null from decoding.
        if ((seen & 1) == 0) {
            this.joined = MapsKt.emptyMap();
        } else {
            this.joined = joined;
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof JoinedMembersResponse)) {
            return false;
        }
        JoinedMembersResponse response = (JoinedMembersResponse) o;
        if (!Intrinsics.areEqual(joined, response.joined)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // An empty map hashes to 0, so a response without members hashes to 0.
        return joined.hashCode();
    }

    @Override
    public final String toString() {
        return "JoinedMembersResponse(joined=" + joined + ")";
    }

    @c_2
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            PluginGeneratedSerialDescriptor elements = new PluginGeneratedSerialDescriptor("com.melnonor.matrix.matrix.JoinedMembersResponse", INSTANCE, 1);
            // true marks joined as optional, which lets an empty JSON object decode without error.
            elements.addElement("joined", true);
            descriptor = elements;
        }

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[]{JoinedMembersResponse.serializers[0]};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final JoinedMembersResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            KSerializer[] serializers = JoinedMembersResponse.serializers;
            Map joined = null;
            int running = 1;
            int seen = 0;
            while (running != 0) {
                // -1 ends the loop, and any index other than 0 throws UnknownFieldException. A
                // repeated joined key replaces seen with 1 again and passes the map read so far as
                // the previous value.
                int index = input.decodeElementIndex(descriptor);
                if (index != -1) {
                    if (index != 0) {
                        throw new UnknownFieldException(index);
                    }
                    joined = input.decodeSerializableElement(descriptor, 0, serializers[0], joined);
                    seen = 1;
                    continue;
                }
                running = 0;
            }
            input.endStructure(descriptor);
            return new JoinedMembersResponse(seen, joined);
        }

        public final void serialize(Encoder encoder, JoinedMembersResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            boolean encodeJoined = output.shouldEncodeElementDefault(descriptor, 0);
            Map joined = value.joined;
            // Any empty map equals emptyMap(), so an empty joined map is omitted unless defaults
            // are encoded. A response decoded from an empty map therefore re-encodes as an object
            // without the joined key.
            if (encodeJoined || !Intrinsics.areEqual(joined, MapsKt.emptyMap())) {
                output.encodeSerializableElement(descriptor, 0, JoinedMembersResponse.serializers[0], joined);
            }
            output.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            // Bridges the untyped interface method; a value of another type fails the cast with
            // ClassCastException.
            serialize(encoder, (JoinedMembersResponse) o);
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
