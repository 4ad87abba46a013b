/*
 * Builds one room's chat screen from the session's sync state and a ChatViewModel remembered per
 * room id. Messages for the room are filtered by the search query into a remembered list that the
 * lazy message list shows. The edit state from the view model drives both an effect that fills the
 * draft and the editing bar. Sends, edits and reactions go through the view model, whose last
 * error is shown under the composer. Each W call in ChatScreen is matched by a q(false), with the
 * dialog's pair kept entirely inside its if so that both branches stay balanced.
 */
package app.chat;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import static app.theme.ThemeColors.text;

import J.Dialog;
import J.O_2;
import J.U_2;

import M.Compose;
import M.b0_2;
import M.p_2;

import kotlin.Unit;

import app.chat.messages.ButtonRowContent;
import app.chat.messages.ChatViewModel;
import app.chat.messages.ComposableWrapper;
import app.chat.messages.LazyMessageList;
import app.chat.messages.MessageComposables;
import app.chat.messages.ReactionSendAction;
import app.chat.messages.StateResetAction;
import app.theme.ThemeColors;
import app.verification.MatrixSession;
import app.verification.RoomNameEntry;
import app.verification.SyncState;
import app.verification.TimelineEvent;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import x.Layout;

import kotlinx.coroutines.CoroutineScope;

/**
 * The chat of one room: <back and its name, the search field over the loaded messages, the messages
 * (LazyMessageList, load older first), the edit bar, the composer and the last action's error; a long
 * press on a message opens the message-actions dialog. While it shows, the room is the session's
 * skipRoomId: its new messages raise no notification.
 */
public final class ChatScreens {
    private ChatScreens() {
    }

    public static void ChatScreen(String roomId, Function0 onBack, p_2 composer, int changed) {
        composer.W(-1838213407);
        final MatrixSession session = MatrixSession.Companion.getVerificationService(composer.context());
        final CoroutineScope scope = Compose.rememberCoroutineScope(composer);
        // The model is keyed on roomId: recompositions reuse it, and a new room gets a fresh model
        // with fresh flows, tied to the remembered scope.
        final ChatViewModel viewModel = (ChatViewModel) Compose.remember(composer, roomId, () -> new ChatViewModel(session, roomId, scope));
        // The result is not kept in a variable, but remembering it is what ties forget to this
        // screen. Its constructor sets skipRoomId at the first composition for roomId, and forget
        // runs when it leaves the composition or roomId changes.
        Compose.remember(composer, roomId, () -> new OpenRoom(session, roomId));
        final SyncState state = (SyncState) Compose.collectAsState(session.getRoomsState(), composer).getValue();
        final b0_2 editing = Compose.collectAsState(viewModel.pendingReactions, composer);
        final b0_2 error = Compose.collectAsState(viewModel.selectedItem, composer);
        final b0_2 loadingOlder = Compose.collectAsState(viewModel.loadingOlder, composer);
        final b0_2 hasOlder = Compose.collectAsState(viewModel.hasOlder, composer);
        final b0_2 draft = (b0_2) Compose.remember(composer, () -> Compose.mutableStateOf(""));
        final b0_2 query = (b0_2) Compose.remember(composer, () -> Compose.mutableStateOf(""));
        // The long-pressed message: the message-actions dialog shows while it is set.
        final b0_2 selected = (b0_2) Compose.remember(composer, () -> Compose.mutableStateOf(null));

        // A room absent from the messages map gives an empty list. Search and the edit effect then
        // run over nothing instead of null.
        List loaded = state.messages.get(roomId);
        final List all = loaded == null ? Collections.emptyList() : loaded;
        final String search = (String) query.getValue();
        // The filter is recomputed only when the message list or the query changes. For example,
        // query " Bo " trims to "Bo" and matches body or sender without regard to case.
        final b0_2 shown = (b0_2) Compose.remember(composer, Arrays.asList(all, search),
                () -> Compose.mutableStateOf(ChatViewModel.search(all, search)));
        // The room may be missing from the rooms map, and then the header falls back to the raw
        // room id.
        final RoomNameEntry room = state.rooms.get(roomId);

        // An edit begins with the message's text in the composer.
        final String editedId = (String) editing.getValue();
        // The effect is keyed on the edited id. When an edit starts, the draft takes that
        // message's body. A null id or an id not among the loaded messages leaves the draft
        // unchanged. If two messages share the id, the last one wins.
        Compose.LaunchedEffect(editedId, null, (Function2) (s, completion) -> {
            for (Object message : all) {
                if (((TimelineEvent) message).eventId.equals(editedId)) {
                    draft.setValue(((TimelineEvent) message).body);
                }
            }
            return Unit.INSTANCE;
        }, composer);

        // The column runs top to bottom: header, search, messages, editing bar, composer, error.
        Layout.Column(androidx.compose.foundation.layout.a_2.f(8), composer, (column, c, ch) -> {
            Layout.Row(null, (p_2) c, (row, c2, ch2) -> {
                // ContentBlock(onBack) through its restart lambda (ComposableWrapper case 2).
                new ComposableWrapper(onBack, 0, 2).invoke(c2, 0);
                text(room == null ? roomId : room.name, ThemeColors.headerColor, 16, (p_2) c2);
                return Unit.INSTANCE;
            });
            field((String) query.getValue(), value -> set(query, value), MessageComposables.searchLabelContent, (p_2) c);
            // The list gets the filtered state rather than all messages, so a search hides
            // non-matching ones.
            y.LazyList.LazyColumn(null, (p_2) c, new LazyMessageList(hasOlder, viewModel, loadingOlder, shown, selected));
            // The bar shows only during an edit. Cancel clears the draft itself, because the
            // effect above does not clear it when the id goes back to null.
            if (editedId != null) {
                Layout.Row(null, (p_2) c, (row, c2, ch2) -> {
                    text("editing", ThemeColors.mutedColor, 12, (p_2) c2);
                    U_2.d(() -> {
                        viewModel.cancelEdit();
                        draft.setValue("");
                        return Unit.INSTANCE;
                    }, null, false, null, null, null, null, null, null, MessageComposables.cancelButtonContent, (p_2) c2, 805306368, 510);
                    return Unit.INSTANCE;
                });
            }
            Layout.Row(null, (p_2) c, (row, c2, ch2) -> {
                field((String) draft.getValue(), value -> set(draft, value), MessageComposables.messageLabelContent, (p_2) c2);
                U_2.d(() -> {
                    // The view model trims the text and ignores it if blank. The draft is cleared
                    // at once either way, before any send result is known.
                    viewModel.sendMessage((String) draft.getValue());
                    draft.setValue("");
                    return Unit.INSTANCE;
                }, null, false, null, null, null, null, null, null, (Function3) (r, c3, ch3) -> {
                    text("send", ThemeColors.linkColor, 14, (p_2) c3);
                    return Unit.INSTANCE;
                }, (p_2) c2, 805306368, 510);
                return Unit.INSTANCE;
            });
            // This is the last action's failure text. The view model clears it whenever a new
            // action starts.
            String message = (String) error.getValue();
            if (message != null) {
                text(message, ThemeColors.errorColor, 12, (p_2) c);
            }
            return Unit.INSTANCE;
        });

        // The dialog follows the column, so it is composed after and shows only while a message is
        // selected.
        final TimelineEvent event = (TimelineEvent) selected.getValue();
        if (event != null) {
            composer.W(-1838180911);
            // Title, the message's labels (MessageLabels' restart lambda), then its actions and close.
            Dialog.AlertDialog(new StateResetAction(selected, 0), new ButtonRowContent(selected, 0), (Function2) (c, ch) -> {
                // The same selected state and view model go to every action, and the trailing
                // index picks which one it runs.
                action(new ReactionSendAction(viewModel, event, selected, 0), MessageComposables.reactThumbsUpContent, (p_2) c);
                action(new ReactionSendAction(viewModel, event, selected, 1), MessageComposables.reactHeartContent, (p_2) c);
                action(new ReactionSendAction(viewModel, event, selected, 2), MessageComposables.reactEyesContent, (p_2) c);
                // Only one's own messages can be edited (removable); case 3 starts the edit.
                if (event.removable) {
                    action(new ReactionSendAction(viewModel, event, selected, 3), MessageComposables.editButtonContent, (p_2) c);
                }
                return Unit.INSTANCE;
            }, MessageComposables.messageActionsLabelContent, new ComposableWrapper(event, 0, 0), composer);
            composer.q(false);
        }
        composer.q(false);
    }

    /** Makes the room the session's open room while the screen shows it, and no longer once it goes. */
    private static final class OpenRoom implements p_2.Forgettable {
        final MatrixSession session;
        final String roomId;

        OpenRoom(MatrixSession session, String roomId) {
            this.session = session;
            this.roomId = roomId;
            session.setSkipRoomId(roomId);
        }

        @Override
        public void forget() {
            // The room id is cleared only if it still names this room. If another chat screen has
            // already set its own room, leaving this one does not wipe it.
            if (roomId.equals(session.getSkipRoomId())) {
                session.setSkipRoomId(null);
            }
        }
    }

    /**
     * Returns Unit so that it can be the body of a Function1 returning Object.
     */
    private static Object set(b0_2 state, Object value) {
        state.setValue(value);
        return Unit.INSTANCE;
    }

    /**
     * Uses the same button call and flags as the screen's send and cancel buttons, with only the
     * click action and label varying.
     */
    private static void action(Function0 onClick, U.b_2 label, p_2 composer) {
        U_2.d(onClick, null, false, null, null, null, null, null, null, label, composer, 805306368, 510);
    }

    /**
     * Shared by the search and draft fields so that both use the app's text colour, size 14 and
     * font family.
     */
    private static void field(String value, Function1 onValueChange, Function2 placeholder, p_2 composer) {
        O_2.a(value, onValueChange, androidx.compose.foundation.layout.b_2.a, true, false,
                new D0.K_2(ThemeColors.textColor, X2.B_2.y(14), null, ThemeColors.fontFamily, 0L, 0, 0L, 16777180), null, placeholder,
                null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, null, composer, 0, 0, 0, 0);
    }
}
