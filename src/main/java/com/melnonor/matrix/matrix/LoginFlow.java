/*
 * Represents one entry with a single required type string and converts it with
 * kotlinx.serialization. Its $serializer writes type unconditionally and, on reading, sets bit 0
 * of a mask when type arrives. The int-taking constructor rejects any input where that bit is
 * clear, so every decoded instance carries a type. LoginFlowsResponse builds its list serializer
 * from this serializer instance.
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
public final class LoginFlow {
    public static final Companion Companion = new Companion();
    /**
     * Required: when the decoder never saw it, the constructor throws before assigning it, and
     * hashCode relies on this by calling type.hashCode() directly.
     */
    public final String type;

    @SerializerMarker
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.melnonor.matrix.matrix.LoginFlow", INSTANCE, 1);
            // The false flag makes type mandatory; the element names in this descriptor are also
            // what the missing-field error reports.
            pluginGeneratedSerialDescriptor.addElement("type", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[]{StringSerializer.INSTANCE};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        public final void serialize(Encoder encoder, LoginFlow value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoderBeginStructure = encoder.beginStructure(serialDescriptor);
            // Written every time, since there is no default that could be omitted.
            compositeEncoderBeginStructure.encodeStringElement(serialDescriptor, 0, value.type);
            compositeEncoderBeginStructure.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (LoginFlow) obj);
        }

        @Override
        public final LoginFlow deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoderBeginStructure = decoder.beginStructure(serialDescriptor);
            String type = null;
            boolean running = true;
            // Becomes 1 once type has been decoded; it is assigned rather than combined with a
            // bitwise or, because this is the only element, and a repeated type key simply
            // overwrites the earlier value.
            int i = 0;
            while (running) {
                int index = compositeDecoderBeginStructure.decodeElementIndex(serialDescriptor);
                if (index == CompositeDecoder.DECODE_DONE) {
                    running = false;
                } else {
                    if (index != 0) {
                        // Any index other than 0 is unknown to the single-element descriptor.
                        throw new UnknownFieldException(index);
                    }
                    type = compositeDecoderBeginStructure.decodeStringElement(serialDescriptor, 0);
                    i = 1;
                }
            }
            compositeDecoderBeginStructure.endStructure(serialDescriptor);
            return new LoginFlow(i, type);
        }


    }

    public LoginFlow(int i, String type) {
        // The required mask is 1, so i of 0, meaning the input had no type, raises the
        // missing-field exception built from this class's descriptor.
        if (1 != (i & 1)) {
            PluginExceptionsKt.throwMissingFieldException(i, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.type = type;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoginFlow)) {
            return false;
        }
        LoginFlow loginFlow = (LoginFlow) obj;
        return Intrinsics.areEqual(this.type, loginFlow.type);
    }

    public final int hashCode() {
        return this.type.hashCode();
    }

    public final String toString() {
        return new StringBuilder("LoginFlow(type=").append(this.type).append(")").toString();
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
