/*
 * Wraps a list of LoginFlow entries and converts it with kotlinx.serialization. A shared static
 * array holds the list serializer, built from LoginFlow's serializer, and $serializer uses it both
 * in childSerializers and for the flows element. A missing flows element decodes to Kotlin's empty
 * list. On writing, an empty list is left out unless the encoder asks for defaults, so the two
 * directions mirror each other.
 */
package com.melnonor.matrix.matrix;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlinx.serialization.encoding.CompositeEncoder;

import annotations.SerializerMarker;

import kotlin.collections.EmptyList;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

@Serializable
public final class LoginFlowsResponse {
    public static final Companion Companion = new Companion();
    /**
     * Kept in a static array so the list serializer is created once and shared by
     * childSerializers, serialize and deserialize.
     */
    public static final KSerializer[] flowSerializers = {new ArrayListSerializer(LoginFlow.$serializer.INSTANCE)};

    /**
     * Holds EmptyList.INSTANCE rather than null when the element was absent from the input.
     */
    public final List flows;

    @SerializerMarker
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.melnonor.matrix.matrix.LoginFlowsResponse", INSTANCE, 1);
            // Optional, because the constructor supplies an empty list whenever the element is
            // missing.
            pluginGeneratedSerialDescriptor.addElement("flows", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[]{LoginFlowsResponse.flowSerializers[0]};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        public final void serialize(Encoder encoder, LoginFlowsResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoderBeginStructure = encoder.beginStructure(serialDescriptor);
            // areEqual calls equals, and under List equality any empty list matches EmptyList, so
            // an empty flows list is omitted unless defaults are requested; for example, flows of
            // [] writes nothing, while a list with one entry is written.
            if (compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor, 0) || !Intrinsics.areEqual(value.flows, EmptyList.INSTANCE)) {
                compositeEncoderBeginStructure.encodeSerializableElement(serialDescriptor, 0, LoginFlowsResponse.flowSerializers[0], value.flows);
            }
            compositeEncoderBeginStructure.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (LoginFlowsResponse) obj);
        }

        @Override
        public final LoginFlowsResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoderBeginStructure = decoder.beginStructure(serialDescriptor);
            KSerializer[] serializers = LoginFlowsResponse.flowSerializers;
            List list = null;
            boolean running = true;
            int i = 0;
            while (running) {
                int index = compositeDecoderBeginStructure.decodeElementIndex(serialDescriptor);
                if (index == CompositeDecoder.DECODE_DONE) {
                    running = false;
                } else {
                    if (index != 0) {
                        throw new UnknownFieldException(index);
                    }
                    list = compositeDecoderBeginStructure.decodeSerializableElement(serialDescriptor, 0, serializers[0], list);
                    // There is only one element, so the mask is simply set to 1.
                    i = 1;
                }
            }
            compositeDecoderBeginStructure.endStructure(serialDescriptor);
            return new LoginFlowsResponse(i, list);
        }


    }

    /**
     * A clear bit 0 means flows was absent, so the shared empty list is stored instead of the null
     * local.
     */
    public LoginFlowsResponse(int i, List list) {
        if ((i & 1) == 0) {
            this.flows = EmptyList.INSTANCE;
        } else {
            this.flows = list;
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoginFlowsResponse)) {
            return false;
        }
        LoginFlowsResponse loginFlowsResponse = (LoginFlowsResponse) obj;
        return Intrinsics.areEqual(this.flows, loginFlowsResponse.flows);
    }

    public final int hashCode() {
        // Calls flows.hashCode() directly, relying on the constructor storing the empty list, not
        // null, for an absent element.
        return this.flows.hashCode();
    }

    public final String toString() {
        return "LoginFlowsResponse(flows=" + this.flows + ")";
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
