/*
 * Renders one message as a column padded by 4. The message's body is clickable and coloured by
 * whether it is the user's own, and the event's labels follow beneath. The index comes from the
 * lazy list and selects from messages.
 */
package app.chat.messages;

import kotlin.jvm.functions.Function4;
import M.b0_2;
import M.p_2;

import kotlin.Unit;

import app.theme.ThemeColors;
import app.verification.TimelineEvent;

import java.util.List;

import x.Layout;

/**
 * One message of the chat: its text (a long press selects it for the message-actions dialog,
 * ReadLoopTask case 0), then its labels through MessageLabels' wrapper (ComposableWrapper case 0).
 */
public final class ItemContentLambda implements Function4 {
    public final List messages;
    public final b0_2 selectedMessage;

    public ItemContentLambda(List messages, b0_2 selectedMessage) {
        this.messages = messages;
        this.selectedMessage = selectedMessage;
    }

    @Override
    public final Object invoke(Object scope, Object index, Object composer, Object changed) {
        // The index must fall within messages. The list's item count has to come from this same
        // list, or get throws IndexOutOfBoundsException.
        final TimelineEvent event = (TimelineEvent) messages.get(((Number) index).intValue());
        Layout.Column(androidx.compose.foundation.layout.a_2.f(4), (p_2) composer, (column, c, ch) -> {
            // Own messages use the accent colour and others the normal text colour. The click
            // handler is given the selected-message state.
            J.i0_2.b(event.body, Y.Modifiers.clickable(null, null, new ReadLoopTask(event, 0, selectedMessage)),
                    event.isOwn ? ThemeColors.accentColor : ThemeColors.textColor, X2.B_2.y(14), null, null, ThemeColors.fontFamily,
                    0L, null, null, 0L, 0, false, 0, 0, null, null, (p_2) c, 0, 0, 131002);
            // The restart lambda of MessageLabels; this composer runs every group from the top, so it is the call itself.
            new ComposableWrapper(event, 0, 0).invoke(c, 0);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
