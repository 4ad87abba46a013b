/*
 * Represents an identifier made of a type string and a user string, and provides its serializer.
 * Decoding requires user and lets type fall back to "m.id.user". Encoding drops type again while
 * it holds that value, unless defaults are requested. The one-argument constructor builds the same
 * default-typed value in code, while the mask constructor serves deserialize.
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

import W2.c_2;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

@Serializable
public final class UserIdentifier {
    public static final Companion Companion = new Companion();
    public final String type;
    public final String user;

    @c_2
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor pluginGeneratedDescriptor = new PluginGeneratedSerialDescriptor("com.melnonor.matrix.matrix.UserIdentifier", INSTANCE, 2);
            // type is optional (index 0, bit 1), and user is required (index 1, bit 2); the mask
            // constructor enforces the latter.
            pluginGeneratedDescriptor.addElement("type", true);
            pluginGeneratedDescriptor.addElement("user", false);
            descriptor = pluginGeneratedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Both elements are non-null strings, so one serializer instance fills both slots.
            KSerializer kSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{kSerializer, kSerializer};
        }

        @Override
        public final UserIdentifier deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            boolean reading = true;
            int presentFields = 0;
            String type = null;
            String user = null;
            while (reading) {
                int index = input.decodeElementIndex(serialDescriptor);
                if (index == CompositeDecoder.DECODE_DONE) {
                    reading = false;
                } else if (index == 0) {
                    // decodeStringElement yields a non-null string, so neither local is null once
                    // its bit is set.
                    type = input.decodeStringElement(serialDescriptor, 0);
                    presentFields |= 1;
                } else if (index == 1) {
                    user = input.decodeStringElement(serialDescriptor, 1);
                    presentFields |= 2;
                } else {
                    throw new UnknownFieldException(index);
                }
            }
            input.endStructure(serialDescriptor);
            // If user never appeared, bit 2 is missing and the constructor throws; type may still
            // be null here, and the constructor replaces it.
            return new UserIdentifier(presentFields, type, user);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, UserIdentifier userIdentifier) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(userIdentifier, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            // "m.id.user" is left out unless output.shouldEncodeElementDefault(...) forces it, since decoding without type
            // restores the same string.
            if (output.shouldEncodeElementDefault(serialDescriptor, 0) || !Intrinsics.areEqual(userIdentifier.type, "m.id.user")) {
                output.encodeStringElement(serialDescriptor, 0, userIdentifier.type);
            }
            // user is required and therefore always written, after the optional type.
            output.encodeStringElement(serialDescriptor, 1, userIdentifier.user);
            output.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (UserIdentifier) obj);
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

    public UserIdentifier(int presentFields, String type, String user) {
        // An object with only a type gives mask 1, and 1 & 2 is 0, so the helper throws for the
        // missing user. throw null only closes the branch for the compiler's view of the final
        // fields.
        if (2 != (presentFields & 2)) {
            PluginExceptionsKt.throwMissingFieldException(presentFields, 2, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // An object with only a user gives mask 2, so bit 1 is clear and type becomes "m.id.user",
        // the value serialize later omits.
        if ((presentFields & 1) == 0) {
            this.type = "m.id.user";
        } else {
            this.type = type;
        }
        this.user = user;
    }

    /**
     * Builds an identifier in code with type fixed to the decoding default, so by default such a
     * value encodes without a type key.
     */
    public UserIdentifier(String user) {
        Intrinsics.checkNotNullParameter(user, "user");
        this.type = "m.id.user";
        this.user = user;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserIdentifier)) {
            return false;
        }
        UserIdentifier userIdentifier = (UserIdentifier) obj;
        return Intrinsics.areEqual(this.type, userIdentifier.type) && Intrinsics.areEqual(this.user, userIdentifier.user);
    }

    @Override
    public final int hashCode() {
        // Same as type.hashCode() * 31 + user.hashCode(); both fields are non-null on every path
        // through the constructors.
        return this.user.hashCode() + (this.type.hashCode() * 31);
    }

    @Override
    public final String toString() {
        String type = this.type;
        String user = this.user;
        StringBuilder sb = new StringBuilder("UserIdentifier(type=");
        sb.append(type);
        sb.append(", user=");
        sb.append(user);
        sb.append(")");
        // Prints type before user, matching field order.
        return sb.toString();
    }
}
