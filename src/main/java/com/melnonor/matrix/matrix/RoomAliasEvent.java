/*
 * Holds the "alias" field of a room's canonical alias state content and converts it with
 * kotlinx.serialization, treating the field as optional and nullable. Decoding loops over element
 * indices, records whether "alias" appeared in a one-bit mask, and passes both to the mask
 * constructor, which leaves alias null when the bit is unset. Encoding writes alias only when it
 * is non-null or the format asks for defaults.
 */
package com.melnonor.matrix.matrix;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class RoomAliasEvent {
    public static final Companion Companion = new Companion();

    /**
     * Null when the content has no "alias" key or sets it to JSON null, so callers need a null
     * check before use.
     */
    public final String alias;

    // Used by the serializer; bit 0 of i marks whether "alias" was read.
    public RoomAliasEvent(int i, String alias) {
        // For example, decoding {} leaves i = 0 and alias null, while {"alias":"x"} gives i = 1
        // and keeps "x".
        if ((i & 1) == 0) {
            this.alias = null;
        } else {
            this.alias = alias;
        }
    }
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RoomAliasEvent)) return false;
        RoomAliasEvent that = (RoomAliasEvent) o;
        if (!Intrinsics.areEqual(this.alias, that.alias)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // A null alias hashes to 0, which matches equals treating two null aliases as equal.
        return this.alias == null ? 0 : this.alias.hashCode();
    }

    @Override
    public final String toString() {
        return "RoomAliasEvent(alias=" + this.alias + ")";
    }
    @Deprecated
    public static final class $serializer implements GeneratedSerializer<RoomAliasEvent> {
        public static final int $stable = 8;

        public static final $serializer INSTANCE;

        private static final SerialDescriptor descriptor;

        public KSerializer<?>[] childSerializers() {
            // A single nullable string serializer serves the only element, at index 0.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
        }

        public RoomAliasEvent deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            // Typed as Object and cast at each use; it only ever holds null or a String from the
            // nullable string serializer.
            Object alias = null;
            boolean reading = true;
            int seen = 0;

            while(reading) {
                int index = input.decodeElementIndex(serialDescriptor);
                switch (index) {
                    case CompositeDecoder.DECODE_DONE:
                        reading = false;
                        break;
                    case 0:
                        alias = input.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, (String) alias);
                        seen |= 1;
                        break;
                    default:
                        // Any index other than 0 throws UnknownFieldException.
                        throw new UnknownFieldException(index);
                }
            }
            input.endStructure(serialDescriptor);
            return new RoomAliasEvent(seen, (String)alias);
        }

        public void serialize(Encoder encoder, RoomAliasEvent value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            // For example, a null alias with defaults off is encoded as an empty object, which
            // decodes back to a null alias, so the round trip keeps equality.
            if (output.shouldEncodeElementDefault(serialDescriptor, 0) || value.alias != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, value.alias);
            }

            output.endStructure(serialDescriptor);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        private $serializer() {
        }

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.melnonor.matrix.matrix.RoomAliasEvent", serializer, 1);
            // The element is optional, which is why input without "alias" decodes instead of
            // failing.
            generatedDescriptor.addElement("alias", true);
            descriptor = generatedDescriptor;
        }
    }

    public static final class Companion {
        public final KSerializer<RoomAliasEvent> serializer() {
            // Returns the single serializer instance from the static block.
            return (KSerializer)RoomAliasEvent.$serializer.INSTANCE;
        }
    }
}
