/*
 * Carries one required "event_id" value, held in eventId. The $serializer reads that key into a
 * local and sets bit 1 of a seen mask when it finds it. It then calls the constructor, which
 * throws a missing-field error if the bit is clear, since there is no default to fall back on.
 * Encoding writes eventId unconditionally, because there is no default value to leave out.
 */
package com.melnonor.matrix.matrix;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.encoding.CompositeDecoder;


import kotlinx.serialization.encoding.CompositeEncoder;

import W2.c_2;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;


@Serializable
public final class SendMessageResponse {
    public static final Companion Companion = new Companion();
    public final String eventId;

    public SendMessageResponse(int seen, String eventId) {
        // seen 1 keeps the decoded id. seen 0, meaning the input had no event_id key, raises the
        // missing-field error.
        if (1 == (seen & 1)) {
            this.eventId = eventId;
        } else {
            // Reports the required fields missing from the seen mask.
            PluginExceptionsKt.throwMissingFieldException(seen, 1, $serializer.INSTANCE.getDescriptor());
            // The library call throws, so this line is not reached. It ends the path so that Java
            // sees eventId definitely assigned on the returning path.
            throw null;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Instances are equal exactly when their eventId strings are equal.
        return (obj instanceof SendMessageResponse) && Intrinsics.areEqual(this.eventId, ((SendMessageResponse) obj).eventId);
    }

    @Override
    public final int hashCode() {
        // Equal ids give equal hashes, which keeps hashCode consistent with equals.
        return this.eventId.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("SendMessageResponse(eventId=").append(this.eventId).append(")").toString();
    }

    @c_2
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            PluginGeneratedSerialDescriptor pluginGeneratedDescriptor = new PluginGeneratedSerialDescriptor("com.melnonor.matrix.matrix.SendMessageResponse", serializer, 1);
            // false marks event_id as required. The key name differs from the field name eventId.
            pluginGeneratedDescriptor.addElement("event_id", false);
            descriptor = pluginGeneratedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[]{StringSerializer.INSTANCE};
        }

        @Override
        public final SendMessageResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
            boolean reading = true;
            String eventId = null;
            int seen = 0;
            while (reading) {
                int index = composite.decodeElementIndex(serialDescriptor);
                if (index != -1) {
                    if (index != 0) {
                        // Any index other than 0 is rejected; -1 ends the loop instead.
                        throw new UnknownFieldException(index);
                    }
                    eventId = composite.decodeStringElement(serialDescriptor, 0);
                    // A repeated key replaces the earlier value, and the mask stays 1.
                    seen = 1;
                } else {
                    reading = false;
                }
            }
            composite.endStructure(serialDescriptor);
            // seen stays 0 if the key never appeared, and the constructor turns that into an
            // exception.
            return new SendMessageResponse(seen, eventId);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, SendMessageResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
            // No shouldEncodeElementDefault check, because eventId has no default to omit.
            composite.encodeStringElement(serialDescriptor, 0, value.eventId);
            composite.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            // Bridge for the untyped interface method; any other type fails the cast.
            serialize(encoder, (SendMessageResponse) o);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // Returns an empty array because SendMessageResponse has no type parameters.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
