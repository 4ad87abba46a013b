package app.verification;

/**
 * Equality and hashCode rest only on reason, so two cancellations with the same text compare
 * equal.
 */
public final class Cancelled extends VerificationState {
    public final String reason;

    public Cancelled(String str) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "reason");
        this.reason = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Cancelled)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.reason, ((Cancelled) obj).reason);
    }

    public final int hashCode() {
        return this.reason.hashCode();
    }

    public final String toString() {
        return A.u_2.i(new StringBuilder("Cancelled(reason="), this.reason, ")");
    }
}
