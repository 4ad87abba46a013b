/*
 * Verification state that carries a required reason string. Equality, hashing and the text form
 * all come from that one field, so two Cancelled values with the same reason are equal.
 */
package app.verification;

import kotlin.jvm.internal.Intrinsics;

public final class Cancelled extends VerificationState {
    public final String reason;

    public Cancelled(String reason) {
        // A null reason is rejected here, so hashCode can call reason.hashCode() without a null
        // check.
        Intrinsics.checkNotNullParameter(reason, "reason");
        this.reason = reason;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Cancelled)) {
            return false;
        }
        return Intrinsics.areEqual(this.reason, ((Cancelled) obj).reason);
    }

    public final int hashCode() {
        return this.reason.hashCode();
    }

    public final String toString() {
        return new StringBuilder("Cancelled(reason=").append(this.reason).append(")").toString();
    }
}
