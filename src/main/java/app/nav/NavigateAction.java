/*
 * Zero-argument callback whose action is picked by kind. Kind 0 navigates to "rooms" with
 * NavOptionsConfig(10), kind 1 navigates to "verification" through D_2.m, and any other value
 * calls navController.n(). RouteContent and ChatRouteContent create these with kinds 0 to 3.
 */
package app.nav;

import kotlin.Unit;

import app.options.NavOptionsConfig;

import kotlin.jvm.functions.Function0;

import w1.D_2;

// Navigation callbacks handed to the route composables
public final class NavigateAction implements Function0 {
    public final D_2 navController;
    public final int kind;

    public NavigateAction(D_2 navController, int kind) {
        this.navController = navController;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                NavOptionsConfig options = new NavOptionsConfig(10);
                navController.k("rooms", options);
                return Unit.INSTANCE;
            case 1:
                D_2.m(navController, "verification", null, 6);
                return Unit.INSTANCE;
            case 2:
                navController.n();
                return Unit.INSTANCE;
            default:
                navController.n();
                return Unit.INSTANCE;
        }
    }
}
