/*
 * Renders the app's root UI as a two-argument function object whose first argument is the
 * composer. Kind 1 wraps a new kind-2 instance, carrying the same deepLinkToken, inside the themed
 * content. Every other kind reads the session, builds the navigation controller and host, and
 * starts an effect that follows the pending room and the login state. The token reaches the
 * navigation host's content only through that second path.
 */
package app;

import kotlin.jvm.functions.Function2;
import M.Compose;
import M.b0_2;
import M.p_2;

import kotlin.Unit;

import app.nav.ChatRoomNavigator;
import app.nav.NavHostContent;
import app.theme.ThemeColors;
import app.verification.LoggedIn;
import app.verification.MatrixSession;

import w1.D_2;
import w1.Nav;

/**
 * The app's root composable. Kind 1 wraps the app in the theme; kind 2 is the app: the session, the
 * nav controller, the NavHost, and the chat a notification asked for.
 */
public final class AppContentLambda implements Function2 {
    public final int kind;
    public final String deepLinkToken;

    public AppContentLambda(int kind, String deepLinkToken) {
        this.kind = kind;
        this.deepLinkToken = deepLinkToken;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        final p_2 composer = (p_2) o;
        // Only 1 is matched, so kind 2 and any other value take the default branch and build the
        // app.
        switch (kind) {
            case 1:
                ThemeColors.ThemedContent(new U.b_2(-1354785441, new AppContentLambda(2, deepLinkToken), true), composer, 0);
                return Unit.INSTANCE;
            default: {
                final MatrixSession session = MatrixSession.Companion.getVerificationService(composer.context());
                final D_2 navController = Nav.rememberNavController(composer);
                // Both flows are read as state, so a new value recomposes this lambda and restarts
                // the effect below with new keys.
                final b0_2 roomIdState = Compose.collectAsState(session.verificationState, composer);
                final b0_2 loginState = Compose.collectAsState(session.getLoginState(), composer);
                // The login value is read once per composition and feeds both the start route and
                // the effect's key.
                final Object loggedIn = loginState.getValue();
                // The start route counts only at the first composition: a restored session starts in
                // the rooms, otherwise at the login screen.
                final String start = loggedIn instanceof LoggedIn ? "rooms" : "login";
                Nav.NavHost(navController, start, new NavHostContent(deepLinkToken, navController, session, 0), composer);
                // Runs again whenever the pending room or the login changes.
                Compose.LaunchedEffect(roomIdState.getValue(), loggedIn,
                        new ChatRoomNavigator(session, navController, roomIdState, loginState, null), composer);
                return Unit.INSTANCE;
            }
        }
    }
}
