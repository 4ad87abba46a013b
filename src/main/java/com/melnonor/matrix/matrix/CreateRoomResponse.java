/*
 * Models a JSON object with a single required key, room_id, together with its
 * kotlinx.serialization serializer. Decoding walks the keys and records in seen whether room_id
 * appeared. It then passes seen to the constructor, which throws MissingFieldException if the key
 * never came. Encoding always writes room_id, since it has no default to omit. Equality, hash and
 * text form depend on roomId alone.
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
public final class CreateRoomResponse {
    public static final Companion Companion = new Companion();

    // O ID alfanumérico da sala criada (ex: !abc:matrix.org)
    public final String roomId;

    // Usado pelo serializer: o campo room_id é obrigatório
    public CreateRoomResponse(int seen, String roomId) {
        // Bit 1 must be set, otherwise the helper throws MissingFieldException, naming the field
        // from the serializer's descriptor. The throw null after it only ends this path for Java,
        // so roomId is never left unassigned.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.roomId = roomId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CreateRoomResponse)) {
            return false;
        }
        CreateRoomResponse response = (CreateRoomResponse) o;
        if (!Intrinsics.areEqual(roomId, response.roomId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Throws NullPointerException if roomId is null. Decoding never produces that case,
        // because decodeStringElement yields a string.
        return roomId.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("CreateRoomResponse(roomId=").append(roomId).append(")").toString();
    }

    @c_2
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            PluginGeneratedSerialDescriptor elements = new PluginGeneratedSerialDescriptor("com.melnonor.matrix.matrix.CreateRoomResponse", INSTANCE, 1);
            // false marks room_id as not optional in the descriptor, unlike the optional keys of
            // the request types.
            elements.addElement("room_id", false);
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
        public final CreateRoomResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            String roomId = null;
            int running = 1;
            int seen = 0;
            while (running != 0) {
                // Only index 0 is valid. -1 ends the loop, and any other index throws
                // UnknownFieldException. A repeated room_id key simply overwrites the earlier
                // value, and seen stays 1.
                int index = input.decodeElementIndex(descriptor);
                if (index != -1) {
                    if (index != 0) {
                        throw new UnknownFieldException(index);
                    }
                    roomId = input.decodeStringElement(descriptor, 0);
                    seen = 1;
                    continue;
                }
                running = 0;
            }
            input.endStructure(descriptor);
            return new CreateRoomResponse(seen, roomId);
        }

        public final void serialize(Encoder encoder, CreateRoomResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // Written unconditionally, since a required field has no default value to skip.
            output.encodeStringElement(descriptor, 0, value.roomId);
            output.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (CreateRoomResponse) o);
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
