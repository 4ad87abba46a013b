package com.melnonor.matrix.matrix;

import A.u_2;

import D3.f;
import D3.h;

import G3.a_2;

import H3.A_2;
import H3.V_2;
import H3.X_2;
import H3.c_2;
import H3.i0_2;

import kotlin.collections.EmptyList;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * One room timeline slice. All three elements are optional: events defaults to EmptyList.INSTANCE, limited to
 * false and prev_batch to null.
 */
@f
public final class Timeline {
    public static final Companion Companion = new Companion();
    /**
     * Slot 0 is the list serializer for RoomEvent elements. Slots 1 and 2 are null because their
     * serializers are given inline.
     */
    public static final KSerializer[] serializers = {new c_2(RoomEvent.$serializer.INSTANCE, 0), null, null};
    public final List events;
    public final boolean limited;
    public final String prevBatch;

    @W2.c_2
    public static final class $serializer implements A_2 {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            X_2 x_ = new X_2("com.melnonor.matrix.matrix.Timeline", INSTANCE, 3);
            x_.m("events", true);
            x_.m("limited", true);
            x_.m("prev_batch", true);
            descriptor = x_;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Order must follow the descriptor: events, limited, prev_batch.
            return new KSerializer[]{Timeline.serializers[0], H3.f.a, m3.a_2.D(i0_2.a)};
        }

        @Override
        public final Timeline deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            a_2 input = new a_2(decoder.beginStructure(serialDescriptor));
            KSerializer[] fieldSerializers = Timeline.serializers;
            List list = null;
            boolean reading = true;
            // bit mask of the fields read from the input
            int presentFields = 0;
            String prevBatch = null;
            boolean limited = false;
            while (reading) {
                int index = input.u(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    list = (List) input.k(serialDescriptor, 0, fieldSerializers[0], list);
                    presentFields |= 1;
                } else if (index == 1) {
                    // Only reached when limited is present, so the false initial value stands for
                    // an absent element.
                    limited = input.h(serialDescriptor, 1);
                    presentFields |= 2;
                } else if (index == 2) {
                    prevBatch = (String) input.e(serialDescriptor, 2, i0_2.a, prevBatch);
                    presentFields |= 4;
                } else {
                    throw new h(index);
                }
            }
            input.B(serialDescriptor);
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
            J3.t_2 output = new J3.t_2(encoder.beginStructure(serialDescriptor));
            Companion companion = Timeline.Companion;
            // The list is compared to EmptyList.INSTANCE, the value the constructor uses when events is absent,
            // so an unchanged default is not written.
            if (output.w(serialDescriptor) || !Intrinsics.areEqual(timeline.events, EmptyList.INSTANCE)) {
                output.t(serialDescriptor, 0, Timeline.serializers[0], timeline.events);
            }
            // false is the default, so limited is written only when true, unless output.w(...)
            // asks for every element.
            if (output.w(serialDescriptor) || timeline.limited) {
                output.q(serialDescriptor, 1);
                output.m(timeline.limited);
            }
            if (output.w(serialDescriptor) || timeline.prevBatch != null) {
                output.s(serialDescriptor, 2, i0_2.a, timeline.prevBatch);
            }
            output.v(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (Timeline) obj);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return V_2.b;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * Bits 1, 2 and 4 of presentFields select events, limited and prev_batch, and a clear bit puts
     * in the default. For example, presentFields = 2 keeps only the decoded limited value.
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
        return Intrinsics.areEqual(this.events, timeline.events) && this.limited == timeline.limited && Intrinsics.areEqual(this.prevBatch, timeline.prevBatch);
    }

    @Override
    public final int hashCode() {
        int result = q.c_2.c(this.events.hashCode() * 31, 31, this.limited);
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
        return u_2.i(sb, prevBatch, ")");
    }
}
