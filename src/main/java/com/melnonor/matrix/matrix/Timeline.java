/*
 * Models a timeline element with the keys events, limited and prev_batch, and provides its
 * serializer. deserialize collects whichever keys appear, marks each one in a presence mask and
 * passes the mask to the constructor, which puts defaults into unmarked fields. serialize omits
 * each field that still equals its default unless the format asks for defaults, so decoding and
 * then encoding does not add keys that were absent.
 */
package com.melnonor.matrix.matrix;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.StringSerializer;

import kotlin.collections.EmptyList;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * One room timeline slice. All three elements are optional: events defaults to EmptyList.INSTANCE, limited to
 * false and prev_batch to null.
 */
@Serializable
public final class Timeline {
    public static final Companion Companion = new Companion();
    /**
     * Slot 0 serializes events as a list of RoomEvent. The slots for limited and prev_batch are
     * null because childSerializers, deserialize and serialize name those serializers directly.
     */
    public static final KSerializer[] serializers = {new ArrayListSerializer(RoomEvent.$serializer.INSTANCE), null, null};
    public final List events;
    public final boolean limited;
    public final String prevBatch;

    @W2.c_2
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            // Every element is added as optional, so an empty object decodes to all defaults
            // without an error.
            PluginGeneratedSerialDescriptor pluginGeneratedDescriptor = new PluginGeneratedSerialDescriptor("com.melnonor.matrix.matrix.Timeline", INSTANCE, 3);
            pluginGeneratedDescriptor.addElement("events", true);
            pluginGeneratedDescriptor.addElement("limited", true);
            pluginGeneratedDescriptor.addElement("prev_batch", true);
            descriptor = pluginGeneratedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Order must match the descriptor: events, then limited, then a nullable string for
            // prev_batch.
            return new KSerializer[]{Timeline.serializers[0], kotlinx.serialization.internal.BooleanSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
        }

        @Override
        public final Timeline deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            KSerializer[] fieldSerializers = Timeline.serializers;
            List list = null;
            boolean reading = true;
            // bit mask of the fields read from the input
            int presentFields = 0;
            // These locals start at values equal to the defaults, but only the mask decides which
            // of them the constructor keeps.
            String prevBatch = null;
            boolean limited = false;
            // For an object containing only limited set to true, index 1 is returned once, so
            // presentFields becomes 2. The constructor then keeps limited true, and events falls
            // back to EmptyList.INSTANCE.
            while (reading) {
                int index = input.decodeElementIndex(serialDescriptor);
                if (index == CompositeDecoder.DECODE_DONE) {
                    reading = false;
                } else if (index == 0) {
                    list = input.decodeSerializableElement(serialDescriptor, 0, fieldSerializers[0], list);
                    presentFields |= 1;
                } else if (index == 1) {
                    limited = input.decodeBooleanElement(serialDescriptor, 1);
                    presentFields |= 2;
                } else if (index == 2) {
                    // An explicit null still sets bit 4; the stored prevBatch is null in that case
                    // and when the key is missing.
                    prevBatch = input.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, prevBatch);
                    presentFields |= 4;
                } else {
                    throw new UnknownFieldException(index);
                }
            }
            input.endStructure(serialDescriptor);
            // The mask travels with the values so the constructor can tell an absent element from
            // a decoded one.
            return new Timeline(presentFields, list, limited, prevBatch);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, Timeline timeline) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(timeline, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            // The list is compared to EmptyList.INSTANCE, the value the constructor uses when events is absent,
            // so an unchanged default is not written.
            if (output.shouldEncodeElementDefault(serialDescriptor, 0) || !Intrinsics.areEqual(timeline.events, EmptyList.INSTANCE)) {
                output.encodeSerializableElement(serialDescriptor, 0, Timeline.serializers[0], timeline.events);
            }
            // false is the default, so limited is written only when true, unless output.shouldEncodeElementDefault(...)
            // asks for every element.
            if (output.shouldEncodeElementDefault(serialDescriptor, 1) || timeline.limited) {
                output.encodeBooleanElement(serialDescriptor, 1, timeline.limited);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 2) || timeline.prevBatch != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, timeline.prevBatch);
            }
            output.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (Timeline) obj);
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
     * A zero mask, as from an empty object, yields EmptyList.INSTANCE, false and null. No bit is
     * required here, so unlike SyncResponse this constructor has no throwing path.
     */
    public Timeline(int presentFields, List events, boolean limited, String prevBatch) {
        List defaultEvents = EmptyList.INSTANCE;
        this.events = (presentFields & 1) == 0 ? defaultEvents : events;
        if ((presentFields & 2) == 0) {
            this.limited = false;
        } else {
            this.limited = limited;
        }
        if ((presentFields & 4) == 0) {
            this.prevBatch = null;
        } else {
            this.prevBatch = prevBatch;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Timeline)) {
            return false;
        }
        Timeline timeline = (Timeline) obj;
        // limited is compared with == because it is a primitive; the other two fields use
        // null-tolerant areEqual.
        return Intrinsics.areEqual(this.events, timeline.events) && this.limited == timeline.limited && Intrinsics.areEqual(this.prevBatch, timeline.prevBatch);
    }

    @Override
    public final int hashCode() {
        // Example: with events EmptyList.INSTANCE (hash 1), limited false (Boolean.hashCode gives
        // 1237) and no prevBatch, the result is (1 * 31 + 1237) * 31 + 0 = 39308.
        int result = (this.events.hashCode() * 31 + Boolean.hashCode(this.limited)) * 31;
        String prevBatch = this.prevBatch;
        return result + (prevBatch == null ? 0 : prevBatch.hashCode());
    }

    @Override
    public final String toString() {
        List events = this.events;
        boolean limited = this.limited;
        String prevBatch = this.prevBatch;
        StringBuilder sb = new StringBuilder("Timeline(events=");
        sb.append(events);
        sb.append(", limited=");
        sb.append(limited);
        sb.append(", prevBatch=");
        // Builds the text in field order; a missing prevBatch prints as null.
        return sb.append(prevBatch).append(")").toString();
    }
}
