/*
 * Verification state for an outgoing request. It records the target user and device, the
 * transaction id and a device label. All four are required to be non-null, and equality, hashing
 * and the text form cover all four.
 */
package app.verification;

import kotlin.jvm.internal.Intrinsics;

public final class Requesting extends VerificationState {
    public final String deviceLabel;
    public final String toDevice;
    public final String toUser;
    public final String txnId;

    /**
     * All four parameters are null-checked before any field is set, so a bad argument fails before
     * an object exists.
     */
    public Requesting(String toUser, String toDevice, String txnId, String deviceLabel) {
        Intrinsics.checkNotNullParameter(toUser, "toUser");
        Intrinsics.checkNotNullParameter(toDevice, "toDevice");
        Intrinsics.checkNotNullParameter(txnId, "txnId");
        Intrinsics.checkNotNullParameter(deviceLabel, "deviceLabel");
        this.toUser = toUser;
        this.toDevice = toDevice;
        this.txnId = txnId;
        this.deviceLabel = deviceLabel;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Requesting)) {
            return false;
        }
        Requesting requesting = (Requesting) obj;
        // Two Requesting values are equal only when all four fields match, including deviceLabel.
        return Intrinsics.areEqual(this.toUser, requesting.toUser) && Intrinsics.areEqual(this.toDevice, requesting.toDevice) && Intrinsics.areEqual(this.txnId, requesting.txnId) && Intrinsics.areEqual(this.deviceLabel, requesting.deviceLabel);
    }

    public final int hashCode() {
        // Nested form: ((toUser * 31 + toDevice) * 31 + txnId) * 31 + deviceLabel, using each
        // field's hashCode. With hashes 1, 2, 3 and 4 this gives ((31 + 2) * 31 + 3) * 31 + 4 =
        // 31810.
        return this.deviceLabel.hashCode() + ((this.toUser.hashCode() * 31 + this.toDevice.hashCode()) * 31 + this.txnId.hashCode()) * 31;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Requesting(toUser=");
        sb.append(this.toUser);
        sb.append(", toDevice=");
        sb.append(this.toDevice);
        sb.append(", txnId=");
        sb.append(this.txnId);
        sb.append(", deviceLabel=");
        return sb.append(this.deviceLabel).append(")").toString();
    }
}
