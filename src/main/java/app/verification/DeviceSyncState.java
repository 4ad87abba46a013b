/*
 * Immutable snapshot of device sync: whether loading finished, whether the current device is
 * verified, the list of targets and an optional error message. The no-argument constructor gives
 * the starting state, and equals, hashCode and toString all read the same four fields, so
 * snapshots with equal contents compare and hash alike.
 */
package app.verification;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.EmptyList;

/**
 * Device sync state: load flag, verification flag of the current device, available targets and error.
 */
public final class DeviceSyncState {
    public final boolean isLoaded;
    public final boolean isCurrentDeviceVerified;
    public final List availableTargets;
    public final String error;

    public DeviceSyncState(boolean isLoaded, boolean isCurrentDeviceVerified, List availableTargets, String error) {
        // Only availableTargets is checked; a null error is allowed and stands for no error.
        Intrinsics.checkNotNullParameter(availableTargets, "availableTargets");
        this.isLoaded = isLoaded;
        this.isCurrentDeviceVerified = isCurrentDeviceVerified;
        this.availableTargets = availableTargets;
        this.error = error;
    }

    /**
     * Default: not loaded, not verified, targets EmptyList.INSTANCE and no error.
     */
    public DeviceSyncState() {
        this(false, false, EmptyList.INSTANCE, null);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DeviceSyncState)) return false;

        DeviceSyncState that = (DeviceSyncState) o;
        if (this.isLoaded != that.isLoaded) return false;
        if (this.isCurrentDeviceVerified != that.isCurrentDeviceVerified) return false;
        if (!Intrinsics.areEqual(this.availableTargets, that.availableTargets)) return false;
        // Intrinsics.areEqual is null-safe, so two null errors count as equal.
        if (!Intrinsics.areEqual(this.error, that.error)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so isLoaded true with an
        // unverified device yields (1231*31+1237)*31 = 1221338 before the targets are added.
        int result = (Boolean.hashCode(isLoaded) * 31 + Boolean.hashCode(isCurrentDeviceVerified)) * 31;
        result = (availableTargets.hashCode() + result) * 31;
        // A null error adds 0.
        return result + (error == null ? 0 : error.hashCode());
    }

    @Override
    public final String toString() {
        return "DeviceSyncState(isLoaded=" + isLoaded + ", isCurrentDeviceVerified=" + isCurrentDeviceVerified + ", availableTargets=" + availableTargets + ", error=" + error + ")";
    }
}
