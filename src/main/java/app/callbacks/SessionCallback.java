/*
 * Logs the user out and resets navigation. invoke first has the session forget the login, then
 * navigates to the login route. The rooms entry and everything above it are popped, so back cannot
 * return to the chats.
 */
package app.callbacks;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import app.verification.MatrixSession;

import w1.D_2;

/**
 * Kind 2 is logout: the session forgets the login, and the app goes to the login screen with
 * nothing left behind it.
 */
public final class SessionCallback implements Function0 {
    public final MatrixSession session;
    public final int kind;
    public final D_2 navController;

    public SessionCallback(MatrixSession session, int kind, D_2 navController) {
        this.session = session;
        this.kind = kind;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        session.logout();
        navController.k("login", (Function1) o -> {
            final w1.NavOptions options = (w1.NavOptions) o;
            // With inclusive set, rooms itself also leaves the back stack, so login ends up as the
            // only screen.
            options.popUpTo = "rooms";
            options.inclusive = true;
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
