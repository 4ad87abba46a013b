/*
 * Holds the result of a login: an access token, a user id, a device id and an optional home
 * server, converted with kotlinx.serialization. The $serializer always writes the first three
 * strings, and writes home_server only when it is non-null or when the encoder asks for defaults.
 * On reading, each element that arrives sets one bit of a mask. The mask constructor requires the
 * bits for the three required strings and leaves homeServer null when its bit is clear. The
 * snake-case keys in the input map to the camel-case fields through the descriptor's element
 * order.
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

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

@Serializable
public final class LoginResponse {
    public static final Companion Companion = new Companion();
    /**
     * Required, and decoded from the key access_token at index 0.
     */
    public final String accessToken;
    public final String userId;
    public final String deviceId;
    /**
     * Nullable and optional; it is null both when home_server is absent and when it is sent as
     * null.
     */
    public final String homeServer;

    @SerializerMarker
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.melnonor.matrix.matrix.LoginResponse", INSTANCE, 4);
            // These names are the keys read and written, and their index order 0 to 3 must match
            // the field order in childSerializers, serialize and deserialize.
            pluginGeneratedSerialDescriptor.addElement("access_token", false);
            pluginGeneratedSerialDescriptor.addElement("user_id", false);
            pluginGeneratedSerialDescriptor.addElement("device_id", false);
            pluginGeneratedSerialDescriptor.addElement("home_server", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // The same string serializer serves the three required strings; only the fourth is
            // wrapped so that it accepts null.
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer)};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        public final void serialize(Encoder encoder, LoginResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoderBeginStructure = encoder.beginStructure(serialDescriptor);
            compositeEncoderBeginStructure.encodeStringElement(serialDescriptor, 0, value.accessToken);
            compositeEncoderBeginStructure.encodeStringElement(serialDescriptor, 1, value.userId);
            compositeEncoderBeginStructure.encodeStringElement(serialDescriptor, 2, value.deviceId);
            // A null homeServer is its default, so it is left out unless defaults are requested;
            // any non-null value is written.
            if (compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor, 3) || value.homeServer != null) {
                compositeEncoderBeginStructure.encodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, value.homeServer);
            }
            compositeEncoderBeginStructure.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (LoginResponse) obj);
        }

        @Override
        public final LoginResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoderBeginStructure = decoder.beginStructure(serialDescriptor);
            boolean running = true;
            // Bits 1, 2, 4 and 8 mark access_token, user_id, device_id and home_server; a response
            // containing all four gives i equal to 15.
            int i = 0;

            String userId = null;
            String homeServer = null;
            String accessToken = null;
            String deviceId = null;
            while (running) {
                int index = compositeDecoderBeginStructure.decodeElementIndex(serialDescriptor);
                if (index == CompositeDecoder.DECODE_DONE) {
                    running = false;
                } else if (index == 0) {
                    accessToken = compositeDecoderBeginStructure.decodeStringElement(serialDescriptor, 0);
                    i |= 1;
                } else if (index == 1) {
                    userId = compositeDecoderBeginStructure.decodeStringElement(serialDescriptor, 1);
                    i |= 2;
                } else if (index == 2) {
                    deviceId = compositeDecoderBeginStructure.decodeStringElement(serialDescriptor, 2);
                    i |= 4;
                } else {
                    if (index != 3) {
                        throw new UnknownFieldException(index);
                    }
                    // Decoded as a nullable element so that an explicit null is accepted, and it
                    // still sets bit 8.
                    homeServer = compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, homeServer);
                    i |= 8;
                }
            }
            compositeDecoderBeginStructure.endStructure(serialDescriptor);
            return new LoginResponse(i, accessToken, userId, deviceId, homeServer);
        }


    }

    /**
     * The required mask 7 covers the three strings; for example, i of 11 (everything except
     * device_id) gives 11 & 7 equal to 3, not 7, so the missing-field exception is raised.
     */
    public LoginResponse(int i, String accessToken, String userId, String deviceId, String homeServer) {
        if (7 != (i & 7)) {
            PluginExceptionsKt.throwMissingFieldException(i, 7, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.accessToken = accessToken;
        this.userId = userId;
        this.deviceId = deviceId;
        // A clear bit 8 means home_server was absent from the input, which gives null.
        if ((i & 8) == 0) {
            this.homeServer = null;
        } else {
            this.homeServer = homeServer;
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoginResponse)) {
            return false;
        }
        LoginResponse loginResponse = (LoginResponse) obj;
        return Intrinsics.areEqual(this.accessToken, loginResponse.accessToken) && Intrinsics.areEqual(this.userId, loginResponse.userId) && Intrinsics.areEqual(this.deviceId, loginResponse.deviceId) && Intrinsics.areEqual(this.homeServer, loginResponse.homeServer);
    }

    public final int hashCode() {
        // Folds the three required hashes with factor 31; the nullable home server adds 0 when it
        // is null.
        int result = ((this.accessToken.hashCode() * 31 + this.userId.hashCode()) * 31 + this.deviceId.hashCode()) * 31;
        String homeServer = this.homeServer;
        return result + (homeServer == null ? 0 : homeServer.hashCode());
    }

    public final String toString() {
        return "LoginResponse(accessToken=" + this.accessToken + ", userId=" + this.userId + ", deviceId=" + this.deviceId + ", homeServer=" + this.homeServer + ")";
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
