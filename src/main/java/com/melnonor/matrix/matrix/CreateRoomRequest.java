/*
 * Models a JSON request body with three optional keys: invite (a list of strings), is_direct and
 * preset. It also holds the kotlinx.serialization serializer that converts the body to and from
 * that form. When decoding, the serializer reads keys in any order and sets one bit in seen for
 * each key it finds. The bit-mask constructor then fills in defaults for absent keys: an empty
 * list, false and null. When encoding, a field is written only if it differs from its default or
 * the encoder asks for defaults. The single-list constructor builds a direct-chat request, so both
 * of its extra fields are always written.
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
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class CreateRoomRequest {
    public static final Companion Companion = new Companion();
    /**
     * Element serializers by field index. Only invite needs one built from parts, a list of
     * strings. Slots 1 and 2 stay null because the serializer uses the boolean and nullable-string
     * serializers directly.
     */
    public static final KSerializer[] serializers = {new ArrayListSerializer(StringSerializer.INSTANCE), null, null};

    // Lista de IDs de usuário (ex: @abc:matrix.org)
    public final List invite;

    /**
     * Written under the JSON key is_direct; false when the key is absent on decode.
     */
    public final boolean isDirect;

    // Preset de regras da sala (ex: trusted_private_chat)
    public final String preset;

    // Usado pelo serializer: cada bit de seen indica um campo lido
    public CreateRoomRequest(int seen, List invite, boolean isDirect, String preset) {
        // Each absent key takes its default. For example, seen = 5 (bits 1 and 4) keeps invite and
        // preset but sets isDirect to false. seen = 0 gives an empty list, false and null.
        this.invite = (seen & 1) == 0 ? EmptyList.INSTANCE : invite;
        if ((seen & 2) == 0) {
            this.isDirect = false;
        } else {
            this.isDirect = isDirect;
        }
        if ((seen & 4) == 0) {
            this.preset = null;
        } else {
            this.preset = preset;
        }
    }

    /**
     * Sets isDirect to true and preset to trusted_private_chat, neither of which is a default.
     * Serialize therefore always writes both keys for such a request. The invite list is stored as
     * given.
     */
    public CreateRoomRequest(List invite) {
        this.invite = invite;
        isDirect = true;
        preset = "trusted_private_chat";
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CreateRoomRequest)) {
            return false;
        }
        CreateRoomRequest request = (CreateRoomRequest) o;
        List invite = request.invite;
        if (!Intrinsics.areEqual(this.invite, invite)) {
            return false;
        }
        if (isDirect != request.isDirect) {
            return false;
        }
        if (!Intrinsics.areEqual(preset, request.preset)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the usual multiply-by-31 combination. With an empty invite list (hash 1) and
        // isDirect true (1231), the partial result is (31 + 1231) * 31 = 39122. The preset hash is
        // added to that, or 0 when preset is null.
        int result = (invite.hashCode() * 31 + Boolean.hashCode(isDirect)) * 31;
        String preset = this.preset;
        return result + (preset == null ? 0 : preset.hashCode());
    }

    @Override
    public final String toString() {
        return new StringBuilder("CreateRoomRequest(invite=").append(invite).append(", isDirect=").append(isDirect)
                .append(", preset=").append(preset).append(")").toString();
    }

    @W2.c_2
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            // Adds three optional elements in field order. Their positions 0 to 2 are the indexes
            // that decodeElementIndex returns and that the encode calls pass.
            PluginGeneratedSerialDescriptor elements = new PluginGeneratedSerialDescriptor("com.melnonor.matrix.matrix.CreateRoomRequest", INSTANCE, 3);
            elements.addElement("invite", true);
            elements.addElement("is_direct", true);
            elements.addElement("preset", true);
            descriptor = elements;
        }

        @Override
        public final KSerializer[] childSerializers() {
            KSerializer inviteSerializer = CreateRoomRequest.serializers[0];
            // preset may be null, so its child serializer wraps the string serializer to accept
            // null.
            KSerializer presetSerializer = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
            return new KSerializer[]{inviteSerializer, BooleanSerializer.INSTANCE, presetSerializer};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final CreateRoomRequest deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            KSerializer[] serializers = CreateRoomRequest.serializers;
            List invite = null;
            int running = 1;
            int seen = 0;
            boolean isDirect = false;
            String preset = null;
            // Reads keys in whatever order the input gives them. An index of -1 (DECODE_DONE) ends
            // the loop, and any index outside 0 to 2 throws UnknownFieldException.
            while (running != 0) {
                int index = input.decodeElementIndex(descriptor);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            if (index != 2) {
                                throw new UnknownFieldException(index);
                            }
                            preset = input.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, preset);
                            // Each branch ORs its own bit into seen, so the constructor can tell a
                            // field that was read from one that was absent.
                            seen |= 4;
                            continue;
                        }
                        isDirect = input.decodeBooleanElement(descriptor, 1);
                        seen |= 2;
                        continue;
                    }
                    invite = input.decodeSerializableElement(descriptor, 0, serializers[0], invite);
                    seen |= 1;
                    continue;
                }
                running = 0;
            }
            input.endStructure(descriptor);
            return new CreateRoomRequest(seen, invite, isDirect, preset);
        }

        public final void serialize(Encoder encoder, CreateRoomRequest value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            boolean encodeInvite = output.shouldEncodeElementDefault(descriptor, 0);
            List invite = value.invite;
            // Any empty list equals EmptyList, so invite is dropped when empty unless the encoder
            // is configured to write defaults.
            if (encodeInvite || !Intrinsics.areEqual(invite, EmptyList.INSTANCE)) {
                output.encodeSerializableElement(descriptor, 0, CreateRoomRequest.serializers[0], invite);
            }
            boolean encodeIsDirect = output.shouldEncodeElementDefault(descriptor, 1);
            boolean isDirect = value.isDirect;
            // false is the default, so is_direct is omitted when false unless defaults are
            // requested.
            if (encodeIsDirect || isDirect) {
                output.encodeBooleanElement(descriptor, 1, isDirect);
            }
            boolean encodePreset = output.shouldEncodeElementDefault(descriptor, 2);
            String preset = value.preset;
            if (encodePreset || preset != null) {
                output.encodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, preset);
            }
            output.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            // Bridges the untyped interface method; a value of another type fails the cast with
            // ClassCastException.
            serialize(encoder, (CreateRoomRequest) o);
        }

        private $serializer() {}

        @Override
        public KSerializer[] typeParametersSerializers() {
            // The class has no type parameters, so there are no parameter serializers to return.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            // Always returns the one shared serializer instance, for use with a format such as
            // Json.
            return $serializer.INSTANCE;
        }
    }
}
