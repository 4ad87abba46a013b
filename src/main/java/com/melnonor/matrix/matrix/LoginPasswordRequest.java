/*
 * Models a password login request made of a type, a user identifier and a password, converted with
 * kotlinx.serialization. The two-argument constructor fixes type to "m.login.password". The
 * $serializer writes type only when it differs from that value or when defaults are requested, and
 * it always writes identifier and password. On reading, a three-bit mask records which elements
 * arrived; the mask constructor demands identifier and password and falls back to the default
 * type. Both construction paths therefore yield the same type when none is given.
 */
package com.melnonor.matrix.matrix;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginExceptionsKt;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.encoding.CompositeEncoder;

import annotations.SerializerMarker;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

@Serializable
public final class LoginPasswordRequest {
    public static final Companion Companion = new Companion();
    /**
     * Defaults to "m.login.password" on both construction paths.
     */
    public final String type;
    public final UserIdentifier identifier;
    public final String password;

    @SerializerMarker
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.melnonor.matrix.matrix.LoginPasswordRequest", INSTANCE, 3);
            // type is optional because it has a default, while identifier and password, flagged
            // false, must appear in the input.
            pluginGeneratedSerialDescriptor.addElement("type", true);
            pluginGeneratedSerialDescriptor.addElement("identifier", false);
            pluginGeneratedSerialDescriptor.addElement("password", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            // The order fixes the element indexes: 0 is type, 1 is identifier and 2 is password.
            return new KSerializer[]{StringSerializer.INSTANCE, UserIdentifier.$serializer.INSTANCE, StringSerializer.INSTANCE};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        public final void serialize(Encoder encoder, LoginPasswordRequest value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoderBeginStructure = encoder.beginStructure(serialDescriptor);
            // A request built with the two-argument constructor omits type by default, since it
            // equals the default value; any other type string is always written.
            if (compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor, 0) || !Intrinsics.areEqual(value.type, "m.login.password")) {
                compositeEncoderBeginStructure.encodeStringElement(serialDescriptor, 0, value.type);
            }
            compositeEncoderBeginStructure.encodeSerializableElement(serialDescriptor, 1, UserIdentifier.$serializer.INSTANCE, value.identifier);
            compositeEncoderBeginStructure.encodeStringElement(serialDescriptor, 2, value.password);
            compositeEncoderBeginStructure.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (LoginPasswordRequest) obj);
        }

        @Override
        public final LoginPasswordRequest deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoderBeginStructure = decoder.beginStructure(serialDescriptor);
            String type = null;
            boolean running = true;
            UserIdentifier userIdentifier = null;
            String password = null;
            // Bits 1, 2 and 4 stand for type, identifier and password; for example, input holding
            // only identifier and password gives i equal to 6.
            int i = 0;
            while (running) {
                int index = compositeDecoderBeginStructure.decodeElementIndex(serialDescriptor);
                if (index == CompositeDecoder.DECODE_DONE) {
                    running = false;
                } else if (index == 0) {
                    type = compositeDecoderBeginStructure.decodeStringElement(serialDescriptor, 0);
                    i |= 1;
                } else if (index == 1) {
                    // The identifier is decoded by UserIdentifier's own serializer, and any value
                    // decoded earlier is passed along as the previous value.
                    userIdentifier = compositeDecoderBeginStructure.decodeSerializableElement(serialDescriptor, 1, UserIdentifier.$serializer.INSTANCE, userIdentifier);
                    i |= 2;
                } else {
                    if (index != 2) {
                        throw new UnknownFieldException(index);
                    }
                    password = compositeDecoderBeginStructure.decodeStringElement(serialDescriptor, 2);
                    i |= 4;
                }
            }
            compositeDecoderBeginStructure.endStructure(serialDescriptor);
            return new LoginPasswordRequest(i, type, userIdentifier, password);
        }


    }

    /**
     * Fills type with the default and keeps both arguments as given; password must be non-null or
     * the check throws.
     */
    public LoginPasswordRequest(UserIdentifier userIdentifier, String password) {
        Intrinsics.checkNotNullParameter(password, "password");
        this.type = "m.login.password";
        this.identifier = userIdentifier;
        this.password = password;
    }

    public LoginPasswordRequest(int i, String type, UserIdentifier identifier, String password) {
        // The required mask 6 covers identifier and password; with i of 5 (type and password
        // only), 5 & 6 is 4, so the missing-field exception is raised.
        if (6 != (i & 6)) {
            PluginExceptionsKt.throwMissingFieldException(i, 6, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // An absent type falls back to the same default used by the two-argument constructor.
        if ((i & 1) == 0) {
            this.type = "m.login.password";
        } else {
            this.type = type;
        }
        this.identifier = identifier;
        this.password = password;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoginPasswordRequest)) {
            return false;
        }
        LoginPasswordRequest loginPasswordRequest = (LoginPasswordRequest) obj;
        return Intrinsics.areEqual(this.type, loginPasswordRequest.type) && Intrinsics.areEqual(this.identifier, loginPasswordRequest.identifier) && Intrinsics.areEqual(this.password, loginPasswordRequest.password);
    }

    public final int hashCode() {
        // Combines the hashes of type, identifier and password in that order with factor 31,
        // dereferencing all three fields directly.
        return this.password.hashCode() + ((this.identifier.hashCode() + (this.type.hashCode() * 31)) * 31);
    }

    public final String toString() {
        return new StringBuilder("LoginPasswordRequest(type=").append(this.type).append(", identifier=").append(this.identifier)
                .append(", password=").append(this.password).append(")").toString();
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
