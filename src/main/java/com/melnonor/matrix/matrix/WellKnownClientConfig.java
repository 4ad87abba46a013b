/*
 * Models an object whose only element is the optional m.homeserver entry, and provides its
 * serializer. The decode path records whether the key was read, and the constructor turns a
 * missing key into null. Encoding writes the entry when it is non-null or when the format asks for
 * defaults, so a null homeserver is normally left out.
 */
package com.melnonor.matrix.matrix;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlinx.serialization.encoding.CompositeEncoder;

import W2.c_2;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

@Serializable
public final class WellKnownClientConfig {
    public static final Companion Companion = new Companion();
    public final HomeserverConfig homeserver;

    @c_2
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor pluginGeneratedDescriptor = new PluginGeneratedSerialDescriptor("com.melnonor.matrix.matrix.WellKnownClientConfig", INSTANCE, 1);
            // The dotted key is used as the element name as is and maps onto the field homeserver.
            pluginGeneratedDescriptor.addElement("m.homeserver", true);
            descriptor = pluginGeneratedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Nullable, because the element may be null or absent.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(HomeserverConfig.$serializer.INSTANCE)};
        }

        @Override
        public final WellKnownClientConfig deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            HomeserverConfig homeserverConfig = null;
            boolean reading = true;
            int presentFields = 0;
            while (reading) {
                int index = input.decodeElementIndex(serialDescriptor);
                if (index == CompositeDecoder.DECODE_DONE) {
                    reading = false;
                } else if (index == 0) {
                    // An explicit null is accepted and stored just like a missing key.
                    homeserverConfig = input.decodeNullableSerializableElement(serialDescriptor, 0, HomeserverConfig.$serializer.INSTANCE, homeserverConfig);
                    // Assignment suffices because there is a single element.
                    presentFields = 1;
                } else {
                    throw new UnknownFieldException(index);
                }
            }
            input.endStructure(serialDescriptor);
            return new WellKnownClientConfig(presentFields, homeserverConfig);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, WellKnownClientConfig wellKnownClientConfig) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(wellKnownClientConfig, "value");
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // The format decides whether defaults are written; Json, for one, follows its
            // encodeDefaults setting.
            boolean w = output.shouldEncodeElementDefault(descriptor, 0);
            HomeserverConfig homeserverConfig = wellKnownClientConfig.homeserver;
            if (w || homeserverConfig != null) {
                output.encodeNullableSerializableElement(descriptor, 0, HomeserverConfig.$serializer.INSTANCE, homeserverConfig);
            }
            output.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (WellKnownClientConfig) obj);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public WellKnownClientConfig(int presentFields, HomeserverConfig homeserverConfig) {
        // Both a clear bit and a decoded null give null, so callers cannot tell the two apart.
        if ((presentFields & 1) == 0) {
            this.homeserver = null;
        } else {
            this.homeserver = homeserverConfig;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WellKnownClientConfig)) {
            return false;
        }
        // Equality rests only on the homeserver entry, compared with null-tolerant areEqual.
        return Intrinsics.areEqual(this.homeserver, ((WellKnownClientConfig) obj).homeserver);
    }

    @Override
    public final int hashCode() {
        HomeserverConfig homeserverConfig = this.homeserver;
        // Hashes only the homeserver's baseUrl, and gives 0 when there is no homeserver.
        return homeserverConfig == null ? 0 : homeserverConfig.baseUrl.hashCode();
    }

    @Override
    public final String toString() {
        // Prints the entry through its own toString, or null when there is none.
        return "WellKnownClientConfig(homeserver=" + this.homeserver + ")";
    }
}
