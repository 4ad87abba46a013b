/*
 * Holds a room's optional timeline and state and converts them to and from a structured format
 * with kotlinx.serialization. The nested $serializer builds one descriptor with two optional
 * elements. It writes each element only when it is non-null or when the encoder asks for defaults.
 * On reading, it records in a bit mask which elements arrived and passes that mask to the
 * int-taking constructor, which sets any element whose bit is clear to null. Companion.serializer
 * hands out the single serializer instance.
 */
package com.melnonor.matrix.matrix;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlinx.serialization.encoding.CompositeEncoder;

import annotations.SerializerMarker;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

@Serializable
public final class JoinedRoomSync {
    public static final Companion Companion = new Companion();
    /**
     * Null when the element was absent from the input or was encoded as null; equals, hashCode and
     * toString all read it as it is.
     */
    public final Timeline timeline;
    public final State state;

    @SerializerMarker
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        /**
         * Built once in the static block and shared by serialize, deserialize and getDescriptor,
         * so element indexes 0 and 1 must match the order of the addElement calls.
         */
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.melnonor.matrix.matrix.JoinedRoomSync", INSTANCE, 2);
            // The true flag marks the element optional, so its absence from the input is not an
            // error.
            pluginGeneratedSerialDescriptor.addElement("timeline", true);
            pluginGeneratedSerialDescriptor.addElement("state", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            // The order matches the descriptor, index 0 timeline and index 1 state, and each
            // serializer is wrapped to accept null.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(Timeline.$serializer.INSTANCE), BuiltinSerializersKt.getNullable(State.$serializer.INSTANCE)};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        public final void serialize(Encoder encoder, JoinedRoomSync value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoderBeginStructure = encoder.beginStructure(serialDescriptor);
            // A null timeline is its default and is skipped unless the encoder is configured to
            // write defaults; a non-null timeline is always written.
            if (compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor, 0) || value.timeline != null) {
                compositeEncoderBeginStructure.encodeNullableSerializableElement(serialDescriptor, 0, Timeline.$serializer.INSTANCE, value.timeline);
            }
            if (compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor, 1) || value.state != null) {
                compositeEncoderBeginStructure.encodeNullableSerializableElement(serialDescriptor, 1, State.$serializer.INSTANCE, value.state);
            }
            compositeEncoderBeginStructure.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (JoinedRoomSync) obj);
        }

        @Override
        public final JoinedRoomSync deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoderBeginStructure = decoder.beginStructure(serialDescriptor);
            // Both locals start as null so that elements missing from the input stay null; each
            // one is also handed back to the element decoder as its previous value.
            Timeline timeline = null;
            boolean running = true;
            // Bit 0 means timeline was seen and bit 1 means state was seen; for example, input
            // holding only state ends with i equal to 2.
            int i = 0;
            State state = null;
            while (running) {
                // Indexes arrive in input order, not descriptor order, so the loop dispatches on
                // each one until DECODE_DONE.
                int index = compositeDecoderBeginStructure.decodeElementIndex(serialDescriptor);
                if (index == CompositeDecoder.DECODE_DONE) {
                    running = false;
                } else if (index == 0) {
                    timeline = compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 0, Timeline.$serializer.INSTANCE, timeline);
                    i |= 1;
                } else {
                    if (index != 1) {
                        // Any index other than 0 or 1 lies outside the two-element descriptor and
                        // stops decoding.
                        throw new UnknownFieldException(index);
                    }
                    state = compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 1, State.$serializer.INSTANCE, state);
                    i |= 2;
                }
            }
            compositeDecoderBeginStructure.endStructure(serialDescriptor);
            return new JoinedRoomSync(i, timeline, state);
        }


    }

    /**
     * Takes the seen-mask from deserialize and forces a field to null whenever its bit is clear;
     * for example, i of 1 keeps timeline and sets state to null.
     */
    public JoinedRoomSync(int i, Timeline timeline, State state) {
        if ((i & 1) == 0) {
            this.timeline = null;
        } else {
            this.timeline = timeline;
        }
        if ((i & 2) == 0) {
            this.state = null;
        } else {
            this.state = state;
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof JoinedRoomSync)) {
            return false;
        }
        JoinedRoomSync joinedRoomSync = (JoinedRoomSync) obj;
        return Intrinsics.areEqual(this.timeline, joinedRoomSync.timeline) && Intrinsics.areEqual(this.state, joinedRoomSync.state);
    }

    public final int hashCode() {
        Timeline timeline = this.timeline;
        // A null timeline or state adds 0; the timeline hash is multiplied by 31 before the state
        // part is added, and that part is the hash of state's events field.
        int result = (timeline == null ? 0 : timeline.hashCode()) * 31;
        State state = this.state;
        return result + (state != null ? state.events.hashCode() : 0);
    }

    public final String toString() {
        return "JoinedRoomSync(timeline=" + this.timeline + ", state=" + this.state + ")";
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
