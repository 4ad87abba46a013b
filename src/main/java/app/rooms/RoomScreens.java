package app.rooms;

import M.Compose;
import M.b0_2;
import M.p_2;

import W2.A_2;

import app.nav.NavHostContent;
import app.ui.ComposableSingletons;
import app.verification.MatrixSession;

/**
 * Placeholder until issue 8: the [logout] and [verify] header buttons and the room list (NavHostContent kind 1).
 */
public final class RoomScreens {
    private RoomScreens() {
    }

    public static void RoomSelectionScreen(j3.c_2 onOpenRoom, j3.a_2 onLogout, j3.a_2 onVerify, p_2 composer, int changed) {
        composer.W(1208468315);
        final MatrixSession session = MatrixSession.Companion.getVerificationService(composer.context());
        final b0_2 rooms = Compose.collectAsState(session.getRoomsState(), composer);
        final b0_2 selected = (b0_2) Compose.remember(composer, () -> Compose.mutableStateOf(null));
        J.U_2.d(onLogout, null, false, null, null, null, null, null, null, ComposableSingletons.logoutTextStyle, composer, 805306368, 510);
        J.U_2.d(onVerify, null, false, null, null, null, null, null, null, ComposableSingletons.verifyButtonStyle, composer, 805306368, 510);
        y.LazyList.LazyColumn(null, composer, new NavHostContent(rooms, onOpenRoom, selected, 1));
        composer.q(false);
    }
}
