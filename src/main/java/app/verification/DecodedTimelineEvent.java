package app.verification;

public final class DecodedTimelineEvent {
    public final kotlinx.serialization.json.JsonObject content;
    public final String type;

    public DecodedTimelineEvent(String str, kotlinx.serialization.json.JsonObject eventMap) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "type");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventMap, "content");
        this.type = str;
        this.content = eventMap;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DecodedTimelineEvent)) {
            return false;
        }
        DecodedTimelineEvent decodedTimelineEvent = (DecodedTimelineEvent) obj;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.type, decodedTimelineEvent.type) && kotlin.jvm.internal.Intrinsics.areEqual(this.content, decodedTimelineEvent.content);
    }

    public final int hashCode() {
        return this.content.hashCode() + (this.type.hashCode() * 31);
    }

    public final String toString() {
        return "DecodedTimelineEvent(type=" + this.type + ", content=" + this.content + ")";
    }
}
