package com.melnonor.matrix.matrix;

import D3.f;
import D3.h;

import G3.a_2;

import H3.A_2;
import H3.V_2;
import H3.X_2;

import J3.t_2;

import W2.c_2;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * Client discovery document with one optional element under the key "m.homeserver". When that
 * element is absent, homeserver is null.
 */
@f
public final class WellKnownClientConfig {
    public static final Companion Companion = new Companion();
    public final HomeserverConfig homeserver;

    @c_2
    public static final class $serializer implements A_2 {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            X_2 x_ = new X_2("com.melnonor.matrix.matrix.WellKnownClientConfig", INSTANCE, 1);
            // The dotted key is kept verbatim as the element name, so the encoded form uses
            // "m.homeserver" and not the field name.
            x_.m("m.homeserver", true);
            descriptor = x_;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[]{m3.a_2.D(HomeserverConfig.$serializer.INSTANCE)};
        }

        @Override
        public final WellKnownClientConfig deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            a_2 input = new a_2(decoder.beginStructure(serialDescriptor));
            HomeserverConfig homeserverConfig = null;
            boolean reading = true;
            int presentFields = 0;
            while (reading) {
                int index = input.u(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    homeserverConfig = (HomeserverConfig) input.e(serialDescriptor, 0, HomeserverConfig.$serializer.INSTANCE, homeserverConfig);
                    // Single element, so the mask is set to 1 instead of or-ed.
                    presentFields = 1;
                } else {
                    throw new h(index);
                }
            }
            input.B(serialDescriptor);
            return new WellKnownClientConfig(presentFields, homeserverConfig);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, WellKnownClientConfig wellKnownClientConfig) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(wellKnownClientConfig, "value");
            t_2 output = new t_2(encoder.beginStructure(descriptor));
            // Read once and reused. With a true result the element is written even when homeserver
            // is null.
            boolean w = output.w(descriptor);
            HomeserverConfig homeserverConfig = wellKnownClientConfig.homeserver;
            if (w || homeserverConfig != null) {
                output.s(descriptor, 0, HomeserverConfig.$serializer.INSTANCE, homeserverConfig);
            }
            output.v(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (WellKnownClientConfig) obj);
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
     * A clear bit 1 leaves homeserver null whatever argument was passed.
     */
    public WellKnownClientConfig(int presentFields, HomeserverConfig homeserverConfig) {
        if ((presentFields & 1) == 0) {
            this.homeserver = null;
        } else {
            this.homeserver = homeserverConfig;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WellKnownClientConfig)) {
            return false;
        }
        return Intrinsics.areEqual(this.homeserver, ((WellKnownClientConfig) obj).homeserver);
    }

    @Override
    public final int hashCode() {
        HomeserverConfig homeserverConfig = this.homeserver;
        // Uses only baseUrl, so two configs with the same baseUrl hash alike. A null homeserver
        // hashes to 0.
        return homeserverConfig == null ? 0 : homeserverConfig.baseUrl.hashCode();
    }

    @Override
    public final String toString() {
        return "WellKnownClientConfig(homeserver=" + this.homeserver + ")";
    }
}
