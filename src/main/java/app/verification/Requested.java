/*
 * Verification state for a request received from another device. It records the sender user, the
 * sender device and the transaction id. equals and hashCode cover all three.
 */
package app.verification;

import kotlin.jvm.internal.Intrinsics;

public final class Requested extends VerificationState {
    public final String fromDevice;
    public final String fromUser;
    public final String txnId;

    /**
     * Unlike Requesting, this constructor does no null checks on its arguments.
     */
    public Requested(String fromUser, String fromDevice, String txnId) {
        this.fromUser = fromUser;
        this.fromDevice = fromDevice;
        this.txnId = txnId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Requested)) {
            return false;
        }
        Requested requested = (Requested) obj;
        // Fields are compared in declaration order with null-safe Intrinsics.areEqual, so the
        // result is false as soon as one differs.
        return Intrinsics.areEqual(this.fromUser, requested.fromUser) && Intrinsics.areEqual(this.fromDevice, requested.fromDevice) && Intrinsics.areEqual(this.txnId, requested.txnId);
    }

    public final int hashCode() {
        // Computed as (fromUser.hashCode() * 31 + fromDevice.hashCode()) * 31 + txnId.hashCode().
        return this.txnId.hashCode() + (this.fromUser.hashCode() * 31 + this.fromDevice.hashCode()) * 31;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Requested(fromUser=");
        sb.append(this.fromUser);
        sb.append(", fromDevice=");
        sb.append(this.fromDevice);
        sb.append(", txnId=");
        return sb.append(this.txnId).append(")").toString();
    }
}
