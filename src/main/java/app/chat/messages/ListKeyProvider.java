/*
 * Returns null for every index, so all room items share one content type.
 */
package app.chat.messages;

import kotlin.jvm.functions.Function1;
import java.util.List;

/**
 * The contentType of the rooms' items (kind 1): the default, null, for every room.
 */
public final class ListKeyProvider implements Function1 {
    public final int kind;
    public final List items;

    public ListKeyProvider(int kind, List items) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final Object invoke(Object index) {
        return null;
    }
}
