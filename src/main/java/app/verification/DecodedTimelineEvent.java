package app.verification;

public final class DecodedTimelineEvent {
    public final I3.x_2 content;
    public final String type;

    public DecodedTimelineEvent(String str, I3.x_2 eventMap) {
        k3.i_2.f(str, "type");
        k3.i_2.f(eventMap, "content");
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
        // Content equality goes through k3.i_2.a, but hashing uses content.d. Keep the two
        // consistent when changing how content compares, or equal events may hash differently.
        return k3.i_2.a(this.type, decodedTimelineEvent.type) && k3.i_2.a(this.content, decodedTimelineEvent.content);
    }

    public final int hashCode() {
        return this.content.d.hashCode() + (this.type.hashCode() * 31);
    }

    public final String toString() {
        return "DecodedTimelineEvent(type=" + this.type + ", content=" + this.content + ")";
    }
}
