/*
 * Holds a list of RoomEvent objects under the "events" key, and uses an empty list when the key is
 * absent. The static eventSerializers array holds one list serializer that hands each element to
 * RoomEvent's serializer. childSerializers, deserialize and serialize all read that array, so they
 * agree on the element type. Decoding marks bit 1 of a seen mask when "events" appears, and the
 * constructor picks between the decoded list and EmptyList.INSTANCE. Encoding skips an empty list
 * unless defaults are requested.
 */
package com.melnonor.matrix.matrix;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.internal.ArrayListSerializer;

import kotlinx.serialization.encoding.CompositeEncoder;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

@Serializable
public final class State {
    /**
     * ArrayListSerializer builds an ArrayList in input order. Each entry is decoded under
     * RoomEvent's rules, so a single entry without a type makes the whole decode fail.
     */
    public static final KSerializer[] eventSerializers = {new ArrayListSerializer(RoomEvent.$serializer.INSTANCE)};
    public static final Companion Companion = new Companion();
    public final List events;

    public State(int seen, List events) {
        if ((seen & 1) == 0) {
            // An absent key gives the shared empty list instead of null, so hashCode and toString
            // can use events directly.
            this.events = EmptyList.INSTANCE;
        } else {
            this.events = events;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // List equality compares elements pairwise in order, using RoomEvent.equals.
        return (obj instanceof State) && Intrinsics.areEqual(this.events, ((State) obj).events);
    }

    @Override
    public final int hashCode() {
        return this.events.hashCode();
    }

    @Override
    public final String toString() {
        return "State(events=" + this.events + ")";
    }

    @W2.c_2
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            PluginGeneratedSerialDescriptor pluginGeneratedDescriptor = new PluginGeneratedSerialDescriptor("com.melnonor.matrix.matrix.State", serializer, 1);
            // The optional key sits at index 0, matching bit 1 in the constructor.
            pluginGeneratedDescriptor.addElement("events", true);
            descriptor = pluginGeneratedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[]{State.eventSerializers[0]};
        }

        @Override
        public final State deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
            // The same static array used by childSerializers, so decoding and the reported child
            // serializers match.
            KSerializer[] serializers = State.eventSerializers;
            boolean reading = true;
            int seen = 0;
            List list = null;
            while (reading) {
                int index = composite.decodeElementIndex(serialDescriptor);
                if (index != -1) {
                    if (index != 0) {
                        throw new UnknownFieldException(index);
                    }
                    // The list decoded so far is passed as the old value; index 0 is the only
                    // element.
                    list = composite.decodeSerializableElement(serialDescriptor, 0, serializers[0], list);
                    seen = 1;
                } else {
                    reading = false;
                }
            }
            composite.endStructure(serialDescriptor);
            // If "events" never appeared, list is still null, and seen 0 tells the constructor to
            // use the empty default.
            return new State(seen, list);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, State value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
            // List equality is content-based, so any empty list is skipped unless shouldEncodeElementDefault(...) returns
            // true.
            if (composite.shouldEncodeElementDefault(serialDescriptor, 0) || !Intrinsics.areEqual(value.events, EmptyList.INSTANCE)) {
                composite.encodeSerializableElement(serialDescriptor, 0, State.eventSerializers[0], value.events);
            }
            composite.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            // Bridge for the untyped interface method; any other type fails the cast.
            serialize(encoder, (State) o);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // Returns an empty array because State is not generic.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
