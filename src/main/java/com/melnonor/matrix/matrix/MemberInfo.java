/*
 * Holds a room member's display name and avatar URL and maps them to the JSON keys "display_name"
 * and "avatar_url" through a kotlinx.serialization serializer. Both fields are optional and
 * nullable. The one constructor takes a bit mask of the elements read, so instances come from
 * decoding: the serializer collects each present key into a local and sets its bit, and the
 * constructor turns any unset bit into null. Encoding skips a null field unless the format asks
 * for defaults, so decoding {} and encoding the result gives {} again. Equality and hashing cover
 * both fields.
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
public final class MemberInfo {
    public static final Companion Companion = new Companion();
    /**
     * Null both when the key is absent and when it is present with a JSON null.
     */
    public final String displayName;
    public final String avatarUrl;

    // Used by the serializer; bits of i mark which fields were read.
    public MemberInfo(int i, String displayName, String avatarUrl) {
        // For example, {"display_name":"Ann"} gives i = 1, so displayName becomes "Ann" and
        // avatarUrl falls back to null.
        if ((i & 1) == 0) {
            this.displayName = null;
        } else {
            this.displayName = displayName;
        }

        if ((i & 2) == 0) {
            this.avatarUrl = null;
        } else {
            this.avatarUrl = avatarUrl;
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MemberInfo)) return false;
        MemberInfo that = (MemberInfo) o;
        if (!Intrinsics.areEqual(this.displayName, that.displayName)) return false;
        if (!Intrinsics.areEqual(this.avatarUrl, that.avatarUrl)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        String name = this.displayName;
        // A null field hashes as 0, and the result is 31 times the name hash plus the avatar hash,
        // so objects equal under equals hash alike.
        int temp0 = (name != null ? name.hashCode() : 0) * 31;
        String avatar = this.avatarUrl;
        temp0 += (avatar != null ? avatar.hashCode() : 0);
        return temp0;
    }

    @Override
    public final String toString() {
        return "MemberInfo(displayName=" + this.displayName + ", avatarUrl=" + this.avatarUrl + ")";
    }
    @Deprecated
    public static final class $serializer implements GeneratedSerializer<MemberInfo> {
        public static final int $stable = 8;

        public static final $serializer INSTANCE;

        private static final SerialDescriptor descriptor;

        @Override
        public KSerializer<?>[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            KSerializer<?>[] serializers = new KSerializer[2];
            // Wrapped as nullable so either element accepts a JSON null. The order matches element
            // indices 0 and 1.
            serializers[0] = BuiltinSerializersKt.getNullable(stringSerializer);
            serializers[1] = BuiltinSerializersKt.getNullable(stringSerializer);
            return serializers;
        }

        public MemberInfo deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            boolean reading = true;
            String displayName = null;
            String avatarUrl = null;
            int seen = 0;

            while(reading) {
                int index = input.decodeElementIndex(serialDescriptor);
                switch (index) {
                    case CompositeDecoder.DECODE_DONE:
                        reading = false;
                        break;
                    case 0:
                        // A JSON null here still sets the bit, so a key that is present but null
                        // and a key that is absent both end as null.
                        displayName = input.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, displayName);
                        seen |= 1;
                        break;
                    case 1:
                        avatarUrl = input.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, avatarUrl);
                        seen |= 2;
                        break;
                    default:
                        // Any index other than 0 or 1 throws; whether unknown JSON keys reach this
                        // point depends on the decoder's configuration, such as ignoring unknown
                        // keys.
                        throw new UnknownFieldException(index);
                }
            }

            input.endStructure(serialDescriptor);
            // Defaulting happens in the mask constructor, which reads the seen bits.
            return new MemberInfo(seen, displayName, avatarUrl);
        }

        public void serialize(Encoder encoder, MemberInfo value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            // displayName is written when it is non-null, or always when the format encodes
            // defaults. For example, a null displayName with defaults off leaves "display_name"
            // out entirely rather than writing null.
            if (output.shouldEncodeElementDefault(serialDescriptor, 0) || value.displayName != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, value.displayName);
            }

            // The same rule applies to avatarUrl at element index 1.
            if (output.shouldEncodeElementDefault(serialDescriptor, 1) || value.avatarUrl != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, value.avatarUrl);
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
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.melnonor.matrix.matrix.MemberInfo", serializer, 2);
            // The serial names differ from the field names, and both elements are optional, so no
            // key is required in input.
            generatedDescriptor.addElement("display_name", true);
            generatedDescriptor.addElement("avatar_url", true);
            descriptor = generatedDescriptor;
        }
    }

    public static final class Companion {
        public final KSerializer< MemberInfo > serializer() {
            // Returns the shared instance created in the serializer's static block.
            return (KSerializer)MemberInfo.$serializer.INSTANCE;
        }
    }
}
