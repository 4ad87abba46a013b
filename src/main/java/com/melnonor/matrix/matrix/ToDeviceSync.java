package com.melnonor.matrix.matrix;

import D3.f;
import D3.h;

import G3.a_2;

import H3.V_2;
import H3.X_2;
import H3.c_2;

import I3.A_2;

import kotlin.collections.EmptyList;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * Holds the to-device events of a sync reply. The single element is optional and defaults to
 * EmptyList.INSTANCE.
 */
@f
public final class ToDeviceSync {
    public static final Companion Companion = new Companion();
    /**
     * Slot 0 is the list serializer with A_2.a as element serializer. The same instance is used by
     * childSerializers, deserialize and serialize.
     */
    public static final KSerializer[] serializers = {new c_2(A_2.a, 0)};
    public final List<kotlinx.serialization.json.JsonObject> events;

    @W2.c_2
    public static final class $serializer implements H3.A_2 {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            X_2 x_ = new X_2("com.melnonor.matrix.matrix.ToDeviceSync", INSTANCE, 1);
            x_.m("events", true);
            descriptor = x_;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[]{ToDeviceSync.serializers[0]};
        }

        @Override
        public final ToDeviceSync deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            a_2 input = new a_2(decoder.beginStructure(serialDescriptor));
            KSerializer[] fieldSerializers = ToDeviceSync.serializers;
            List list = null;
            boolean reading = true;
            int presentFields = 0;
            while (reading) {
                int index = input.u(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    list = (List) input.k(serialDescriptor, 0, fieldSerializers[0], list);
                    // With one element the mask is only ever 0 or 1, so plain assignment is
                    // enough, and a repeated events key still ends with 1.
                    presentFields = 1;
                } else {
                    throw new h(index);
                }
            }
            input.B(serialDescriptor);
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
            J3.t_2 output = new J3.t_2(encoder.beginStructure(serialDescriptor));
            Companion companion = ToDeviceSync.Companion;
            // Skips the list when it equals EmptyList.INSTANCE, the value the constructor restores on decode,
            // unless output.w(...) forces every element.
            if (output.w(serialDescriptor) || !Intrinsics.areEqual(toDeviceSync.events, EmptyList.INSTANCE)) {
                output.t(serialDescriptor, 0, ToDeviceSync.serializers[0], toDeviceSync.events);
            }
            output.v(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (ToDeviceSync) obj);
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
        return Intrinsics.areEqual(this.events, ((ToDeviceSync) obj).events);
    }

    @Override
    public final int hashCode() {
        return this.events.hashCode();
    }

    @Override
    public final String toString() {
        return "ToDeviceSync(events=" + this.events + ")";
    }
}
