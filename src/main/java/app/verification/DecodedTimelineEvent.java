/*
 * Immutable pair of an event type string and its JSON object content. Both are required to be
 * non-null. equals and hashCode use both fields, so instances behave as value keys in maps and
 * sets.
 */
package app.verification;

import kotlin.jvm.internal.Intrinsics;

public final class DecodedTimelineEvent {
    public final kotlinx.serialization.json.JsonObject content;
    public final String type;

    public DecodedTimelineEvent(String type, kotlinx.serialization.json.JsonObject eventMap) {
        Intrinsics.checkNotNullParameter(type, "type");
        // A null eventMap is reported under the name "content", the field it is stored in, not
        // under the parameter's own name.
        Intrinsics.checkNotNullParameter(eventMap, "content");
        this.type = type;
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
        return Intrinsics.areEqual(this.type, decodedTimelineEvent.type) && Intrinsics.areEqual(this.content, decodedTimelineEvent.content);
    }

    public final int hashCode() {
        // Computed as type.hashCode() * 31 + content.hashCode(), which agrees with equals
        // comparing exactly these two fields.
        return this.content.hashCode() + (this.type.hashCode() * 31);
    }

    public final String toString() {
        return "DecodedTimelineEvent(type=" + this.type + ", content=" + this.content + ")";
    }
}
