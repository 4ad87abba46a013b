/*
 * Returns null for every index, so all items share one content type.
 */
package app.chat.messages;

import kotlin.jvm.functions.Function1;
import java.util.List;

/** The contentType of the messages' items (kind 0): the default, null, for every message. */
public final class ContentTypeLambda implements Function1 {
    public final int kind;
    public final List items;

    public ContentTypeLambda(int kind, List items) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final Object invoke(Object index) {
        return null;
    }
}
