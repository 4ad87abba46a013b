/*
 * Turns a room id into a navigation to that room's chat route by URL-encoding the id into the
 * path.
 */
package app.handlers;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import java.net.URLEncoder;

import w1.D_2;

/**
 * Kind 8 opens a room's chat: "chat/" and the URL-encoded room id, which ChatRouteContent decodes.
 */
public final class NavigationHandler implements Function1 {
    public final int kind;
    public final D_2 navController;

    public NavigationHandler(int kind, D_2 navController) {
        this.kind = kind;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object roomId) {
        try {
            // Encoding keeps reserved characters from splitting the route. For example, "!abc:srv"
            // becomes "chat/%21abc%3Asrv", and a space becomes "+".
            D_2.m(navController, "chat/" + URLEncoder.encode((String) roomId, "UTF-8"), null, 6);
        } catch (java.io.UnsupportedEncodingException e) {
            // Every JVM must support UTF-8, so the checked exception is only wrapped.
            throw new IllegalStateException(e);
        }
        return Unit.INSTANCE;
    }
}
