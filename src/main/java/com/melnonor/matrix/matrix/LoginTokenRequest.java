/*
 * Holds the body of a token login request: a fixed "type" of "m.login.token" plus the caller's
 * token. It also converts the request to and from kotlinx.serialization structures. Code builds it
 * through the one-argument constructor, which always sets the type. The nested serializer decodes
 * by reading element indices into locals, recording each one in a bit mask, and handing both to
 * the mask constructor, which rejects input without "token" and fills in a missing "type".
 * Encoding writes "token" every time, and "type" only when it differs from the default or the
 * format asks for defaults.
 */
package com.melnonor.matrix.matrix;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class LoginTokenRequest {
    /**
     * Static holder so Java code can reach the serializer as
     * LoginTokenRequest.Companion.serializer().
     */
    public static final Companion Companion = new Companion();
    public final String type;
    public final String token;

    public LoginTokenRequest(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        // The type is set here rather than passed in, so every request built in code carries the
        // token login type.
        this.type = "m.login.token";
        this.token = token;
    }

    // Used by the serializer; bits of i mark which fields were read ("token" is required).
    public LoginTokenRequest(int i, String type, String token) {
        // Bit 2 stands for "token". For example, input holding only "type" gives i = 1, and 1 & 2
        // = 0, so the missing-field error is raised with the descriptor naming the absent element.
        if (2 != (i & 2)) {
            PluginExceptionsKt.throwMissingFieldException(i, 2, LoginTokenRequest.$serializer.INSTANCE.getDescriptor());
            throw null;
        }

        // Bit 1 stands for "type"; when it is unset, the same default as the public constructor
        // applies, so decoded and hand-built objects compare equal. For example, {"token":"abc"}
        // gives i = 2 and type "m.login.token".
        if ((i & 1) == 0) {
            this.type = "m.login.token";
        } else {
            this.type = type;
        }
        this.token = token;
    }

    public final boolean equals(Object other) {
        if(this == other) return true;
        if (!(other instanceof LoginTokenRequest)) return false;
        LoginTokenRequest that = (LoginTokenRequest)other;
        if (!Intrinsics.areEqual(this.type, that.type)) return false;
        if (!Intrinsics.areEqual(this.token, that.token)) return false;
        return true;
    }

    public final int hashCode() {
        // No null checks are needed: the public constructor rejects a null token, and decoding
        // sets token only through decodeStringElement, which yields a non-null string.
        int result = this.type.hashCode() * 31;
        return result + this.token.hashCode();
    }

    public final String toString() {
        return "LoginTokenRequest(type=" + this.type + ", token=" + this.token + ")";
    }
    @Deprecated
    public static final class $serializer implements GeneratedSerializer<LoginTokenRequest> {
        public static final int $stable;
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        private $serializer() {
        }

        public KSerializer[] childSerializers() {
            // The order must match the descriptor: index 0 is "type" and index 1 is "token", and
            // both are plain non-null strings.
            KSerializer[] serializers = new KSerializer[2];
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            serializers[0] = stringSerializer;
            serializers[1] = stringSerializer;
            return serializers;
        }

        public LoginTokenRequest deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            String type = null;
            String token = null;
            int seen = 0;
            boolean reading = true;

            while(reading) {
                // Returns the index of the next element present, or DECODE_DONE once the structure
                // ends. If the decoder yields an index twice, the later value replaces the earlier
                // one.
                int index = input.decodeElementIndex(serialDescriptor);
                switch (index) {
                    case CompositeDecoder.DECODE_DONE:
                        reading = false;
                        break;
                    case 0:
                        type = input.decodeStringElement(serialDescriptor, 0);
                        seen |= 1;
                        break;
                    case 1:
                        token = input.decodeStringElement(serialDescriptor, 1);
                        seen |= 2;
                        break;
                    default:
                        // Any index beyond the two descriptor elements is rejected rather than
                        // skipped.
                        throw new UnknownFieldException(index);
                }
            }

            input.endStructure(serialDescriptor);
            // Validation and defaulting happen in the mask constructor, not in this loop.
            return new LoginTokenRequest(seen, type, token);
        }

        public void serialize(Encoder encoder, LoginTokenRequest value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            // "type" is left out while it holds its default, unless defaults are encoded.
            if (output.shouldEncodeElementDefault(serialDescriptor, 0) || !Intrinsics.areEqual(value.type, "m.login.token")) {
                output.encodeStringElement(serialDescriptor, 0, value.type);
            }
            // "token" is required, so it is written unconditionally.
            output.encodeStringElement(serialDescriptor, 1, value.token);
            output.endStructure(serialDescriptor);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            $stable = 8;
            // Two elements are declared. The boolean marks an element optional, so "type" may be
            // absent when decoding and "token" may not, which matches the bit check in the mask
            // constructor.
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.melnonor.matrix.matrix.LoginTokenRequest", serializer, 2);
            generatedDescriptor.addElement("type", true);
            generatedDescriptor.addElement("token", false);
            descriptor = generatedDescriptor;
        }
    }
    public static final class Companion {
        public final KSerializer<LoginTokenRequest> serializer() {
            // Returns the one shared instance built in the serializer's static block.
            return (KSerializer)LoginTokenRequest.$serializer.INSTANCE;
        }
    }
}
