package com.melnonor.matrix.matrix;

import D3.f;
import D3.h;

import G3.a_2;

import H3.A_2;
import H3.V_2;
import H3.X_2;
import H3.i0_2;

import J3.t_2;

import W2.c_2;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * Login identifier with a type and a required user. type defaults to "m.id.user", the Matrix
 * identifier type for a plain user ID.
 */
@f
public final class UserIdentifier {
    public static final Companion Companion = new Companion();
    public final String type;
    public final String user;

    @c_2
    public static final class $serializer implements A_2 {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            X_2 x_ = new X_2("com.melnonor.matrix.matrix.UserIdentifier", INSTANCE, 2);
            // type is optional (true) and user is required (false). Their positions 0 and 1 match
            // bits 1 and 2 in presentFields.
            x_.m("type", true);
            x_.m("user", false);
            descriptor = x_;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            KSerializer kSerializer = i0_2.a;
            return new KSerializer[]{kSerializer, kSerializer};
        }

        @Override
        public final UserIdentifier deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            a_2 input = new a_2(decoder.beginStructure(serialDescriptor));
            boolean reading = true;
            int presentFields = 0;
            String type = null;
            String user = null;
            while (reading) {
                int index = input.u(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    type = input.n(serialDescriptor, 0);
                    presentFields |= 1;
                } else if (index == 1) {
                    user = input.n(serialDescriptor, 1);
                    presentFields |= 2;
                } else {
                    throw new h(index);
                }
            }
            input.B(serialDescriptor);
            return new UserIdentifier(presentFields, type, user);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, UserIdentifier userIdentifier) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(userIdentifier, "value");
            SerialDescriptor serialDescriptor = descriptor;
            t_2 output = new t_2(encoder.beginStructure(serialDescriptor));
            // "m.id.user" is left out unless output.w(...) forces it, since decoding without type
            // restores the same string.
            if (output.w(serialDescriptor) || !Intrinsics.areEqual(userIdentifier.type, "m.id.user")) {
                output.u(serialDescriptor, 0, userIdentifier.type);
            }
            output.u(serialDescriptor, 1, userIdentifier.user);
            output.v(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (UserIdentifier) obj);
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
     * Bit 2 (user) must be set. Bit 1 picks the decoded type, or "m.id.user" when absent.
     */
    public UserIdentifier(int presentFields, String type, String user) {
        if (2 != (presentFields & 2)) {
            // The throw null after this call means a missing user never produces an object.
            V_2.h(presentFields, 2, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        if ((presentFields & 1) == 0) {
            this.type = "m.id.user";
        } else {
            this.type = type;
        }
        this.user = user;
    }

    /**
     * Builds the default-type identifier for the given user, the same result as decoding a body
     * that holds only user.
     */
    public UserIdentifier(String user) {
        Intrinsics.checkNotNullParameter(user, "user");
        this.type = "m.id.user";
        this.user = user;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserIdentifier)) {
            return false;
        }
        UserIdentifier userIdentifier = (UserIdentifier) obj;
        return Intrinsics.areEqual(this.type, userIdentifier.type) && Intrinsics.areEqual(this.user, userIdentifier.user);
    }

    @Override
    public final int hashCode() {
        // Equals 31 * type.hashCode() + user.hashCode(), following the same field order as equals.
        return this.user.hashCode() + (this.type.hashCode() * 31);
    }

    @Override
    public final String toString() {
        String type = this.type;
        String user = this.user;
        StringBuilder sb = new StringBuilder("UserIdentifier(type=");
        sb.append(type);
        sb.append(", user=");
        sb.append(user);
        sb.append(")");
        return sb.toString();
    }
}
