/*
 * Value describing a room key session that is needed, identified by room id, sender key and
 * session id. equals and hashCode both cover all three fields.
 */
package app.verification;

import kotlin.jvm.internal.Intrinsics;

public final class MissingSession {
    public final String roomId;
    public final String senderKey;
    public final String sessionId;

    public MissingSession(String roomId, String senderKey, String sessionId) {
        // Only roomId is checked for null. senderKey and sessionId are stored as given.
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        this.roomId = roomId;
        this.senderKey = senderKey;
        this.sessionId = sessionId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MissingSession)) {
            return false;
        }
        MissingSession missingSession = (MissingSession) obj;
        // Intrinsics.areEqual compares null-safely and uses equals for non-null values.
        return Intrinsics.areEqual(this.roomId, missingSession.roomId) && Intrinsics.areEqual(this.senderKey, missingSession.senderKey) && Intrinsics.areEqual(this.sessionId, missingSession.sessionId);
    }

    public final int hashCode() {
        // Computed as (roomId.hashCode() * 31 + senderKey.hashCode()) * 31 + sessionId.hashCode().
        // This follows field order, so swapping two values gives a different hash.
        return this.sessionId.hashCode() + (this.roomId.hashCode() * 31 + this.senderKey.hashCode()) * 31;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("MissingSession(roomId=");
        sb.append(this.roomId);
        sb.append(", senderKey=");
        sb.append(this.senderKey);
        sb.append(", sessionId=");
        return sb.append(this.sessionId).append(")").toString();
    }
}
