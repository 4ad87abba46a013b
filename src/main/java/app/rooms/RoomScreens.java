/*
 * Builds the room-selection screen from Compose calls. It reads the session's rooms as state and
 * keeps the long-pressed room, both dialogs' errors, the new-chat flag and the typed handle in
 * remembered state. It hands those states to the header buttons, the list and the two dialogs. The
 * dialogs depend only on that state: a non-null selected shows the forget dialog, and a true
 * newChat shows the new-chat dialog. Whatever clears these values hides the dialog on the next
 * recomposition.
 */
package app.rooms;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import static app.theme.ThemeColors.text;

import J.Dialog;
import J.U_2;
import J.i0_2;

import M.Compose;
import M.b0_2;
import M.p_2;

import kotlin.Unit;

import app.chat.messages.ButtonRowContent;
import app.chat.messages.StateResetAction;
import app.nav.NavHostContent;
import app.theme.ThemeColors;
import app.ui.ChatSettingsContent;
import app.ui.ComposableSingletons;
import app.ui.PruneSelectedRoomJob;
import app.ui.RepeatedActionRunner;
import app.ui.SessionSettingsContent;
import app.ui.SyncJobStarter;
import app.verification.MatrixSession;
import app.verification.RoomNameEntry;

import x.Layout;

import kotlinx.coroutines.CoroutineScope;

/**
 * The rooms screen: the header buttons, the room list (NavHostContent kind 1), the forget-room
 * dialog of a long-pressed room and the new-direct-chat dialog.
 */
public final class RoomScreens {
    private RoomScreens() {
    }

    public static void RoomSelectionScreen(Function1 onOpenRoom, Function0 onLogout, Function0 onVerify, p_2 composer, int changed) {
        composer.W(1208468315);
        final MatrixSession session = MatrixSession.Companion.getVerificationService(composer.context());
        // collectAsState turns the session's rooms flow into state, so a new rooms value
        // recomposes the list and restarts the effect below.
        final b0_2 rooms = Compose.collectAsState(session.getRoomsState(), composer);
        // The long-pressed room: the forget-room dialog shows while it is set.
        final b0_2 selected = (b0_2) Compose.remember(composer, () -> Compose.mutableStateOf(null));
        // Error text of the forget dialog; null draws nothing because ThemeColors.text skips a
        // null text.
        final b0_2 forgetError = (b0_2) Compose.remember(composer, () -> Compose.mutableStateOf(null));
        final b0_2 newChat = (b0_2) Compose.remember(composer, () -> Compose.mutableStateOf(Boolean.FALSE));
        // Typed handle for a new direct chat; it starts as an empty string rather than null
        // because it is read as a String.
        final b0_2 handle = (b0_2) Compose.remember(composer, () -> Compose.mutableStateOf(""));
        final b0_2 newChatError = (b0_2) Compose.remember(composer, () -> Compose.mutableStateOf(null));
        final CoroutineScope scope = Compose.rememberCoroutineScope(composer);
        // Keyed on the rooms value: whenever the list changes, the running PruneSelectedRoomJob is
        // cancelled and a new one starts with the same selected and rooms states.
        Compose.LaunchedEffect(rooms.getValue(), null, new PruneSelectedRoomJob(selected, rooms, null), composer);

        Layout.Column(androidx.compose.foundation.layout.a_2.f(8), composer, (column, c, ch) -> {
            Layout.Row(null, (p_2) c, (row, c2, ch2) -> {
                U_2.d(new RepeatedActionRunner(onLogout, 0), null, false, null, null, null, null, null, null, ComposableSingletons.logoutTextStyle, (p_2) c2, 805306368, 510);
                // The new-chat dialog further down depends only on newChat becoming true.
                U_2.d(new StateResetAction(newChat, 2), null, false, null, null, null, null, null, null, ComposableSingletons.newChatButtonStyle, (p_2) c2, 805306368, 510);
                // Gets the same scope, session, onLogout and selected that a SyncJob takes: a
                // session to restart, a logout to run when not logged in, and a selection to
                // clear.
                U_2.d(new SyncJobStarter(scope, session, onLogout, selected), null, false, null, null, null, null, null, null, ComposableSingletons.syncButtonStyle, (p_2) c2, 805306368, 510);
                U_2.d(new RepeatedActionRunner(onVerify, 1), null, false, null, null, null, null, null, null, ComposableSingletons.verifyButtonStyle, (p_2) c2, 805306368, 510);
                return Unit.INSTANCE;
            });
            y.LazyList.LazyColumn(null, (p_2) c, new NavHostContent(rooms, onOpenRoom, selected, 1));
            return Unit.INSTANCE;
        });

        // The selection is read here, during composition, so this function recomposes when a room
        // is long-pressed or the selection is cleared.
        final RoomNameEntry room = (RoomNameEntry) selected.getValue();
        if (room != null) {
            composer.W(-1874392551);
            // ChatSettingsContent gets selected and forgetError, the two states LaunchRoomJob
            // writes. Clearing selected removes this whole branch, and a failure message appears
            // under the room name.
            Dialog.AlertDialog(new StateResetAction(selected, 3), new ChatSettingsContent(scope, room, session, selected, forgetError),
                    new ButtonRowContent(selected, 1), ComposableSingletons.newDirectChatStyle, (Function2) (c, ch) -> {
                        text(room.name, ThemeColors.textColor, 14, (p_2) c);
                        text((String) forgetError.getValue(), ThemeColors.errorColor, 12, (p_2) c);
                        return Unit.INSTANCE;
                    }, composer);
            // Each W in this function is followed by q(false) on the same path, so the calls stay
            // paired whether or not a dialog shows.
            composer.q(false);
        }
        if ((Boolean) newChat.getValue()) {
            composer.W(-1874365418);
            // SessionSettingsContent receives newChatError and newChat, the error and visibility
            // states that LaunchSessionJob writes, and onOpenRoom for the new room id.
            Dialog.AlertDialog(new StateResetAction(newChat, 4), new SessionSettingsContent(handle, newChatError, newChat, session, onOpenRoom, scope),
                    new ButtonRowContent(newChat, 2), ComposableSingletons.dialogForgetStyle, (Function2) (c, ch) -> {
                        // ButtonRowContent kind 3 on handle is called directly with this dialog's
                        // composer instead of being handed over as a lambda.
                        new ButtonRowContent(handle, 3).invoke(c, 0);
                        text((String) newChatError.getValue(), ThemeColors.errorColor, 12, (p_2) c);
                        return Unit.INSTANCE;
                    }, composer);
            composer.q(false);
        }
        // This last q(false) matches the W at the top of the function and runs after both optional
        // dialogs.
        composer.q(false);
    }

    /** One room of the list: its name (tap: onOpen, long press: onSelect), and "dm" for a direct chat. */
    public static void RoomHeader(RoomNameEntry room, Function0 onOpen, Function0 onSelect, p_2 composer, int changed) {
        composer.W(-1510398424);
        Layout.Row(androidx.compose.foundation.layout.a_2.f(8), composer, (row, c, ch) -> {
            // Only the name carries the click handlers, so the "dm" label beside it does not react
            // to taps or long presses.
            i0_2.b(room.name, Y.Modifiers.clickable(null, onOpen, onSelect), ThemeColors.textColor, X2.B_2.y(14), null, null, ThemeColors.fontFamily,
                    0L, null, null, 0L, 0, false, 0, 0, null, null, (p_2) c, 0, 0, 131002);
            if (room.isDirect) {
                text("dm", ThemeColors.mutedColor, 11, (p_2) c);
            }
            return Unit.INSTANCE;
        });
        composer.q(false);
    }

    /** A line of text, or nothing when there is none. */}
