/*
 * Keys each message by its event id; the value must be a TimelineEvent or the cast throws.
 */
package app.keys;

import kotlin.jvm.functions.Function1;
import app.verification.TimelineEvent;

/** The lazy list key of a message (kind 3): its event id, so a message keeps its place as others arrive. */
public final class KeyLambda implements Function1 {
    public final int kind;

    public KeyLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object event) {
        return ((TimelineEvent) event).eventId;
    }
}
