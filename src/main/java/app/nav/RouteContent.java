/*
 * Renders the login route (kind 0) or the rooms route (kind 1). The kind is fixed by which
 * constructor ran, and state holds a login String or a MatrixSession to match. The login branch
 * gives LoginScreen a NavigateAction of kind 0. The rooms branch builds a NavigationHandler, a
 * SessionCallback and a NavigateAction of kind 1 and passes them to RoomSelectionScreen. Each
 * callback is kept in a composer slot read by M() and replaced through g0 only when h reports a
 * change in its inputs or the slot holds l_2.a, so recomposition reuses the same objects.
 */
package app.nav;

import M.V_2;
import M.l_2;
import M.p_2;

import kotlin.Unit;

import app.callbacks.SessionCallback;
import app.handlers.NavigationHandler;
import app.login.LoginScreens;
import app.rooms.RoomScreens;
import app.verification.MatrixSession;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Intrinsics;

import q.h;

import w1.D_2;
import w1.k_2;

// Composable content for the login and rooms routes
public final class RouteContent implements Function4 {
    public final Object state;
    public final D_2 navController;
    public final int kind;

    /**
     * Selects kind 0, with state holding the login string passed on to LoginScreen.
     */
    public RouteContent(String state, D_2 navController) {
        kind = 0;
        this.state = state;
        this.navController = navController;
    }

    /**
     * Selects kind 1, with state holding the MatrixSession that the rooms branch hands to
     * SessionCallback.
     */
    public RouteContent(D_2 navController, MatrixSession state) {
        kind = 1;
        this.state = state;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (kind) {
            case 0: {
                final h it = (h) obj;
                final k_2 it2 = (k_2) obj2;
                final p_2 composer = (p_2) obj3;
                ((Number) obj4).intValue();
                Intrinsics.checkNotNullParameter(it, "$this$composable");
                Intrinsics.checkNotNullParameter(it2, "it");

                final String loginInput = (String) this.state;
                final D_2 navController = this.navController;

                composer.W(359952554);
                final boolean changed = composer.h(navController);
                Object cached = composer.M();
                if (changed || cached == l_2.a) {
                    // When LoginScreen invokes this, it navigates to "rooms" with
                    // NavOptionsConfig(10).
                    NavigateAction navigateAction = new NavigateAction(navController, 0);
                    composer.g0(navigateAction);
                    cached = navigateAction;
                }
                final Function0 goRooms = (Function0) cached;
                composer.q(false);

                LoginScreens.LoginScreen(loginInput, goRooms, composer, 0);

                return Unit.INSTANCE;
            }
            default: {
                final h it = (h) obj;
                final k_2 it2 = (k_2) obj2;
                final p_2 composer = (p_2) obj3;
                ((Number) obj4).intValue();
                Intrinsics.checkNotNullParameter(it, "$this$composable");
                Intrinsics.checkNotNullParameter(it2, "it");

                final D_2 navController = this.navController;
                composer.W(359961633);
                final boolean changed = composer.h(navController);
                Object cached = composer.M();
                // One marker value serves all three slot checks below.
                final V_2 empty = l_2.a;
                if (changed || cached == empty) {
                    cached = new NavigationHandler(8, navController);
                    composer.g0(cached);
                }
                final Function1 goChat = (Function1) cached;
                composer.q(false);
                composer.W(359965605);
                final MatrixSession session = (MatrixSession) this.state;
                // The non-short-circuit | runs h for both session and navController on every pass,
                // and the SessionCallback is rebuilt if either reports true.
                final boolean sessionChanged = composer.h(session) | composer.h(navController);
                cached = composer.M();
                if (sessionChanged || cached == empty) {
                    cached = new SessionCallback(session, 2, navController);
                    composer.g0(cached);
                }
                final Function0 logout = (Function0) cached;
                composer.q(false);
                // The three slot checks are independent, so h(session) reporting true rebuilds
                // only the SessionCallback, while a changed navController rebuilds all three.
                composer.W(359972887);
                final boolean changedAgain = composer.h(navController);
                Object cachedExit = composer.M();
                if (changedAgain || cachedExit == empty) {
                    // Kind 1 navigates to "verification" through D_2.m when invoked.
                    cachedExit = new NavigateAction(navController, 1);
                    composer.g0(cachedExit);
                }
                final Function0 exitToVerification = (Function0) cachedExit;
                composer.q(false);
                RoomScreens.RoomSelectionScreen(goChat, logout, exitToVerification, composer, 0);

                return Unit.INSTANCE;
            }
        }
    }
}
