/*
 * Holds one page of room history: a list of events in "chunk" plus the "end" and "start"
 * pagination tokens, converted with kotlinx.serialization. The outer class's static block builds a
 * per-field serializer array whose first slot is a list serializer over RoomEvent. The nested
 * serializer reads that slot for "chunk" and uses nullable string serializers for the two tokens.
 * Decoding gathers the present elements into locals with a bit mask, and the mask constructor
 * substitutes an empty list for an absent chunk and null for absent tokens. Encoding leaves out
 * each field that holds its default unless the format asks for defaults.
 */
package com.melnonor.matrix.matrix;

import kotlin.collections.CollectionsKt;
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
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

import java.util.List;

@Serializable
public final class MessagesResponse {
    public static final Companion Companion = new Companion();

    // Serializers per field; only "chunk" needs one here.
    public static final KSerializer[] chunkSerializers;
    /**
     * Never null after decoding: an absent chunk becomes an empty list, and a present one goes
     * through the non-nullable list serializer.
     */
    public final List<RoomEvent> chunk;

    /**
     * Pagination token, null when the response does not carry it.
     */
    public final String end;

    public final String start;

    // Used by the serializer; bits of i mark which fields were read.
    public MessagesResponse(int i, List<RoomEvent> chunk, String end, String start) {
        // For example, {"end":"t2"} gives i = 2, so chunk becomes the empty list, end is "t2" and
        // start is null.
        if ((i & 1) == 0) {
            this.chunk = CollectionsKt.emptyList();
        } else {
            this.chunk = chunk;
        }

        if ((i & 2) == 0) {
            this.end = null;
        } else {
            this.end = end;
        }

        if ((i & 4) == 0) {
            this.start = null;
        } else {
            this.start = start;
        }
    }
    @Override
    public final boolean equals( Object o) {
        if (this == o) return true;
        if (!(o instanceof MessagesResponse)) return false;
        MessagesResponse that = (MessagesResponse) o;
        if (!Intrinsics.areEqual(this.chunk, that.chunk)) return false;
        if (!Intrinsics.areEqual(this.end, that.end)) return false;
        if (!Intrinsics.areEqual(this.start, that.start)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // chunk is hashed without a null check because decoding never leaves it null, while null
        // tokens add 0. The 31-multiplier chain runs over chunk, end and start in that order.
        int result = this.chunk.hashCode();
        result = result * 31 + (this.end == null ? 0 : this.end.hashCode());
        result = result * 31 + (this.start == null ? 0 : this.start.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "MessagesResponse(chunk=" + this.chunk + ", end=" + this.end + ", start=" + this.start + ")";
    }
    @Deprecated
    public static final class $serializer implements GeneratedSerializer<MessagesResponse> {
        public static final int $stable = 8;

        public static final $serializer INSTANCE;

        private static final SerialDescriptor descriptor;
        public KSerializer<?>[] childSerializers() {
            // Slot 0 of the shared array supplies the chunk list serializer, so decoding and
            // encoding use the same instance. Slots 1 and 2 of that array stay null and are not
            // read.
            KSerializer[] fieldSerializers = MessagesResponse.chunkSerializers;
            KSerializer[] serializers = new KSerializer[3];
            serializers[0] = fieldSerializers[0];
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            serializers[1] = BuiltinSerializersKt.getNullable(stringSerializer);
            serializers[2] = BuiltinSerializersKt.getNullable(stringSerializer);
            return serializers;
        }


        public MessagesResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            KSerializer[] fieldSerializers = MessagesResponse.chunkSerializers;
            boolean reading = true;
            List chunk = null;
            int seen = 0;
            String end = null;
            String start = null;

            while(reading) {
                int index = input.decodeElementIndex(serialDescriptor);
                switch (index) {
                    case CompositeDecoder.DECODE_DONE:
                        reading = false;
                        break;
                    case 0:
                        // Unlike end and start, a JSON null for chunk is not accepted, because
                        // this element serializer is non-nullable.
                        chunk = input.decodeSerializableElement(serialDescriptor, 0, fieldSerializers[0], chunk);
                        seen |= 1;
                        break;
                    case 1:
                        end = input.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, end);
                        seen |= 2;
                        break;
                    case 2:
                        start = input.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, start);
                        seen |= 4;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            input.endStructure(serialDescriptor);
            return new MessagesResponse(seen, chunk, end, start);
        }
        public void serialize(Encoder encoder, MessagesResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            // chunk is compared by list equality, so a decoded empty list equals emptyList() and
            // is also left out. For example, decoding {"chunk":[]} and encoding the result with
            // defaults off writes no "chunk" key.
            if (output.shouldEncodeElementDefault(serialDescriptor, 0) || !Intrinsics.areEqual(value.chunk, CollectionsKt.emptyList())) {
                 KSerializer[] fieldSerializers = MessagesResponse.chunkSerializers;
                output.encodeSerializableElement(serialDescriptor, 0, fieldSerializers[0], value.chunk);
            }

            // A null token is left out rather than written as null, unless defaults are encoded.
            if (output.shouldEncodeElementDefault(serialDescriptor, 1) || value.end != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, value.end);
            }

            if (output.shouldEncodeElementDefault(serialDescriptor, 2) || value.start != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, value.start);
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
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.melnonor.matrix.matrix.MessagesResponse", serializer, 3);
            // All three elements are optional, so {} decodes to an empty page with both tokens
            // null.
            generatedDescriptor.addElement("chunk", true);
            generatedDescriptor.addElement("end", true);
            generatedDescriptor.addElement("start", true);
            descriptor = generatedDescriptor;
        }
    }

    public static final class Companion {
        public final KSerializer<MessagesResponse> serializer() {
            // Returns the shared serializer instance.
            return (KSerializer)MessagesResponse.$serializer.INSTANCE;
        }
    }

    static {
        // Sized to the element count, with only slot 0 filled, because the token fields use the
        // built-in nullable string serializer directly.
        KSerializer[] serializers = new KSerializer[3];
        serializers[0] = new ArrayListSerializer(RoomEvent.$serializer.INSTANCE);
        chunkSerializers = serializers;
    }
}
