/*
 * Wraps one required string, stored under the JSON key base_url, with a kotlinx.serialization
 * serializer. Decoding loops over the keys, keeps the last base_url seen and sets seen to 1. It
 * then lets the constructor throw MissingFieldException when the key was absent. Encoding always
 * writes the field. Equality, hash and text form depend only on baseUrl.
 */
package com.melnonor.matrix.matrix;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginExceptionsKt;

import kotlinx.serialization.encoding.CompositeEncoder;

import W2.c_2;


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

@Serializable
public final class HomeserverConfig {
    public static final Companion Companion = new Companion();
    public final String baseUrl;

    // Usado pelo serializer: o campo base_url é obrigatório
    public HomeserverConfig(int seen, String baseUrl) {
        // Requires bit 1. Without it, the helper throws MissingFieldException naming base_url from
        // the descriptor, and the throw null after it only ends the path for Java.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.baseUrl = baseUrl;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HomeserverConfig)) {
            return false;
        }
        HomeserverConfig config = (HomeserverConfig) o;
        if (!Intrinsics.areEqual(baseUrl, config.baseUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Throws NullPointerException for a null baseUrl. Decoding always supplies a string here.
        return baseUrl.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("HomeserverConfig(baseUrl=").append(baseUrl).append(")").toString();
    }

    @c_2
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            PluginGeneratedSerialDescriptor elements = new PluginGeneratedSerialDescriptor("com.melnonor.matrix.matrix.HomeserverConfig", INSTANCE, 1);
            // false marks base_url as required in the descriptor.
            elements.addElement("base_url", false);
            descriptor = elements;
        }

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[]{StringSerializer.INSTANCE};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final HomeserverConfig deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            String baseUrl = null;
            int running = 1;
            int seen = 0;
            // Only index 0 is accepted. -1 ends the loop, other indexes throw
            // UnknownFieldException, and a repeated key overwrites the earlier value.
            while (running != 0) {
                int index = input.decodeElementIndex(descriptor);
                if (index != -1) {
                    if (index != 0) {
                        throw new UnknownFieldException(index);
                    }
                    baseUrl = input.decodeStringElement(descriptor, 0);
                    seen = 1;
                    continue;
                }
                running = 0;
            }
            input.endStructure(descriptor);
            return new HomeserverConfig(seen, baseUrl);
        }

        public final void serialize(Encoder encoder, HomeserverConfig value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // Written unconditionally, since the required field has no default to omit.
            output.encodeStringElement(descriptor, 0, value.baseUrl);
            output.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            // Bridges the untyped interface method; a value of another type fails the cast with
            // ClassCastException.
            serialize(encoder, (HomeserverConfig) o);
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
