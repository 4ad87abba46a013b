package app.verification;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;

/**
 * Rooms and messages held by sync.
 */
public final class SyncState {
    public final Map<String, RoomNameEntry> rooms;
    public final Map<String, java.util.List<TimelineEvent>> messages;

    // Bit 0 of mask replaces rooms with the empty map; messages always start empty.
    public SyncState(int mask, Map rooms) {
        // Mask 1 or 3 takes MapsKt.emptyMap() for rooms; mask 0 or 2 keeps the given rooms.
        this((mask & 1) != 0 ? MapsKt.emptyMap() : rooms, MapsKt.emptyMap());
    }

    public SyncState(Map rooms, Map messages) {
        Intrinsics.checkNotNullParameter(rooms, "rooms");
        Intrinsics.checkNotNullParameter(messages, "messages");

        // Both maps are stored by reference, so later changes made through them show up in equals,
        // hashCode and toString.
        this.rooms = rooms;
        this.messages = messages;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SyncState)) return false;

        SyncState that = (SyncState) o;
        if (!Intrinsics.areEqual(this.rooms, that.rooms)) return false;
        if (!Intrinsics.areEqual(this.messages, that.messages)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        int result = rooms.hashCode();
        result = result * 31 + messages.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "SyncState(rooms=" + rooms + ", messages=" + messages + ")";
    }
}
