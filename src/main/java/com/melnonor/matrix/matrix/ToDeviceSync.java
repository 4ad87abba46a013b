/*
 * Wraps the to-device event list of a sync reply and serializes it under the single key events.
 * deserialize notes whether events appeared, the constructor substitutes the empty default when it
 * did not, and serialize leaves that default out again unless the format asks for defaults.
 */
package com.melnonor.matrix.matrix;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.ArrayListSerializer;

import kotlinx.serialization.json.JsonObjectSerializer;

import kotlin.collections.EmptyList;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * Holds the to-device events of a sync reply. The single element is optional and defaults to
 * EmptyList.INSTANCE.
 */
@Serializable
public final class ToDeviceSync {
    public static final Companion Companion = new Companion();
    /**
     * Slot 0 is the list serializer with JsonObjectSerializer.INSTANCE as element serializer. The same instance is used by
     * childSerializers, deserialize and serialize.
     */
    public static final KSerializer[] serializers = {new ArrayListSerializer(JsonObjectSerializer.INSTANCE)};
    /**
     * Each event stays an untyped JsonObject rather than a model class.
     */
    public final List<kotlinx.serialization.json.JsonObject> events;

    @W2.c_2
    public static final class $serializer implements kotlinx.serialization.internal.GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor pluginGeneratedDescriptor = new PluginGeneratedSerialDescriptor("com.melnonor.matrix.matrix.ToDeviceSync", INSTANCE, 1);
            // Optional, so an object without events is accepted.
            pluginGeneratedDescriptor.addElement("events", true);
            descriptor = pluginGeneratedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // The single entry is the shared list serializer from slot 0, the same one deserialize
            // and serialize use.
            return new KSerializer[]{ToDeviceSync.serializers[0]};
        }

        @Override
        public final ToDeviceSync deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            KSerializer[] fieldSerializers = ToDeviceSync.serializers;
            List list = null;
            boolean reading = true;
            int presentFields = 0;
            while (reading) {
                int index = input.decodeElementIndex(serialDescriptor);
                if (index == CompositeDecoder.DECODE_DONE) {
                    reading = false;
                } else if (index == 0) {
                    // The local list is passed as the previous value, so a repeated events key
                    // hands the earlier list to the list serializer.
                    list = input.decodeSerializableElement(serialDescriptor, 0, fieldSerializers[0], list);
                    // Plain assignment works instead of OR because bit 1 is the only bit this type
                    // uses.
                    presentFields = 1;
                } else {
                    // Any index other than 0 aborts decoding before an object is built.
                    throw new UnknownFieldException(index);
                }
            }
            input.endStructure(serialDescriptor);
            return new ToDeviceSync(presentFields, list);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, ToDeviceSync toDeviceSync) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(toDeviceSync, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            // Skips the list when it equals EmptyList.INSTANCE, the value the constructor restores on decode,
            // unless output.shouldEncodeElementDefault(...) forces every element.
            if (output.shouldEncodeElementDefault(serialDescriptor, 0) || !Intrinsics.areEqual(toDeviceSync.events, EmptyList.INSTANCE)) {
                output.encodeSerializableElement(serialDescriptor, 0, ToDeviceSync.serializers[0], toDeviceSync.events);
            }
            output.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (ToDeviceSync) obj);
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

    /**
     * A clear bit 1 means events was absent and the default EmptyList.INSTANCE is used; otherwise the decoded
     * list is stored as is.
     */
    public ToDeviceSync(int presentFields, List events) {
        this.events = (presentFields & 1) == 0 ? EmptyList.INSTANCE : events;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ToDeviceSync)) {
            return false;
        }
        // Equality depends only on the event list, so two wrappers with equal lists are equal.
        return Intrinsics.areEqual(this.events, ((ToDeviceSync) obj).events);
    }

    @Override
    public final int hashCode() {
        // Consistent with equals: the hash is exactly the list's hash, and an empty default list
        // gives the empty-list hash.
        return this.events.hashCode();
    }

    @Override
    public final String toString() {
        // Shows the list through its own toString.
        return "ToDeviceSync(events=" + this.events + ")";
    }
}
