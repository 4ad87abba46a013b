package app.verification;

public final class MissingSession {
    public final String roomId;
    public final String senderKey;
    public final String sessionId;

    /**
     * Only roomId is checked here, but hashCode dereferences sessionId, so sessionId must also be
     * non-null.
     */
    public MissingSession(String str, String str2, String str3) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "roomId");
        this.roomId = str;
        this.senderKey = str2;
        this.sessionId = str3;
    }

    /**
     * Equal when room, sender key and session id all match, so a set of these holds each missing
     * session once.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MissingSession)) {
            return false;
        }
        MissingSession missingSession = (MissingSession) obj;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.roomId, missingSession.roomId) && kotlin.jvm.internal.Intrinsics.areEqual(this.senderKey, missingSession.senderKey) && kotlin.jvm.internal.Intrinsics.areEqual(this.sessionId, missingSession.sessionId);
    }

    public final int hashCode() {
        return this.sessionId.hashCode() + A.u_2.a(this.roomId.hashCode() * 31, 31, this.senderKey);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("MissingSession(roomId=");
        sb.append(this.roomId);
        sb.append(", senderKey=");
        sb.append(this.senderKey);
        sb.append(", sessionId=");
        return A.u_2.i(sb, this.sessionId, ")");
    }
}
