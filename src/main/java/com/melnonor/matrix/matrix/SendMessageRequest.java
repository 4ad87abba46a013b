/*
 * Describes an outgoing message with a required body and a msgtype that defaults to "m.text". The
 * $serializer decodes the two keys into locals and records them as bits 1 (msgtype) and 2 (body)
 * of a seen mask. The constructor throws when bit 2 is clear and fills in "m.text" when bit 1 is
 * clear. Encoding writes body every time, but writes msgtype only when it differs from that
 * default or the encoder asks for defaults. Either way, decoding the output gives back the same
 * values.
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
public final class SendMessageRequest {
    public static final Companion Companion = new Companion();
    public final String body;
    public final String msgType;

    /**
     * For example, input with only body "hi" gives seen 2, which passes the check and sets msgType
     * to "m.text". Input with only msgtype gives seen 1, so 2 != (1 & 2) and the missing-field
     * error is raised.
     */
    public SendMessageRequest(int seen, String msgType, String body) {
        if (2 != (seen & 2)) {
            // Reports the required fields missing from the seen mask.
            PluginExceptionsKt.throwMissingFieldException(seen, 2, $serializer.INSTANCE.getDescriptor());
            // The library call throws, so this line is not reached. It ends the path so that Java
            // sees both final fields assigned on every returning path.
            throw null;
        }
        if ((seen & 1) == 0) {
            this.msgType = "m.text";
        } else {
            this.msgType = msgType;
        }
        // body is taken as passed, with no default, because reaching this line means bit 2 was
        // set.
        this.body = body;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SendMessageRequest)) {
            return false;
        }
        SendMessageRequest sendMessageRequest = (SendMessageRequest) obj;
        return Intrinsics.areEqual(this.msgType, sendMessageRequest.msgType) && Intrinsics.areEqual(this.body, sendMessageRequest.body);
    }

    @Override
    public final int hashCode() {
        // Gives the same value as msgType.hashCode() * 31 + body.hashCode(), the usual combine in
        // field order. Both fields are dereferenced directly.
        return this.body.hashCode() + (this.msgType.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "SendMessageRequest(msgType=" + this.msgType + ", body=" + this.body + ")";
    }

    @c_2
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            PluginGeneratedSerialDescriptor pluginGeneratedDescriptor = new PluginGeneratedSerialDescriptor("com.melnonor.matrix.matrix.SendMessageRequest", serializer, 2);
            // The key is lowercase "msgtype" while the field is msgType. true marks it optional,
            // backed by the "m.text" default.
            pluginGeneratedDescriptor.addElement("msgtype", true);
            // false makes body required, matching the constructor's bit-2 check.
            pluginGeneratedDescriptor.addElement("body", false);
            descriptor = pluginGeneratedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Indices 0 and 1 both use the plain String serializer, in descriptor order.
            return new KSerializer[]{stringSerializer, stringSerializer};
        }

        @Override
        public final SendMessageRequest deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
            boolean reading = true;
            String body = null;
            int seen = 0;
            String msgType = null;
            while (reading) {
                int index = composite.decodeElementIndex(serialDescriptor);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            throw new UnknownFieldException(index);
                        }
                        body = composite.decodeStringElement(serialDescriptor, 1);
                        // Uses |= rather than = because two bits share the mask, so the order of
                        // keys in the input does not matter.
                        seen |= 2;
                    } else {
                        msgType = composite.decodeStringElement(serialDescriptor, 0);
                        seen |= 1;
                    }
                } else {
                    reading = false;
                }
            }
            composite.endStructure(serialDescriptor);
            // seen decides everything about missing keys: the constructor either throws or fills
            // "m.text".
            return new SendMessageRequest(seen, msgType, body);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, SendMessageRequest value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
            // "m.text" is left out unless shouldEncodeElementDefault(...) returns true; body is always written.
            if (composite.shouldEncodeElementDefault(serialDescriptor, 0) || !Intrinsics.areEqual(value.msgType, "m.text")) {
                composite.encodeStringElement(serialDescriptor, 0, value.msgType);
            }
            // Written without a default check because body has no default value.
            composite.encodeStringElement(serialDescriptor, 1, value.body);
            composite.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            // Bridge for the untyped interface method; any other type fails the cast.
            serialize(encoder, (SendMessageRequest) o);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // Returns an empty array because SendMessageRequest is not generic.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
