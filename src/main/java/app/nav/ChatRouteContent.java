/*
 * Renders one of two route bodies chosen by kind. Kind 0 shows the verification screen, and any
 * other value shows the chat screen for the roomId argument of the back-stack entry. Each branch
 * takes its back callback from composer.M(). It replaces that callback with a new NavigateAction
 * stored through g0 only when h(navController) is true or the slot holds l_2.a. NavHostContent
 * creates one instance with kind 0 and one with kind 1.
 */
package app.nav;

import M.l_2;
import M.p_2;

import kotlin.Unit;

import android.os.BaseBundle;

import app.chat.ChatScreens;
import app.screens.VerificationScreens;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Intrinsics;

import q.h;

import w1.D_2;
import w1.k_2;

// Composable content for the verification and chat routes
public final class ChatRouteContent implements Function4 {
    public final D_2 navController;
    public final int kind;

    public ChatRouteContent(D_2 navController, int kind) {
        this.navController = navController;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        try {
            final h entry = (h) obj;
            final k_2 backStack = (k_2) obj2;
            final p_2 composer = (p_2) obj3;
            ((Number) obj4).intValue();
            switch (kind) {
                case 0: {
                    Intrinsics.checkNotNullParameter(entry, "$this$composable");
                    Intrinsics.checkNotNullParameter(backStack, "it");

                    composer.W(359978885);
                    final boolean changed = composer.h(navController);
                    Object cached = composer.M();
                    // When M() yields the l_2.a marker, a callback is created and stored. On later
                    // passes the stored one is reused until h reports that navController differs,
                    // so the screen keeps getting the same object.
                    if (changed || cached == l_2.a) {
                        // Kind 2 makes the callback call navController.n(), the same action as
                        // kind 3 in the chat branch.
                        cached = new NavigateAction(navController, 2);
                        composer.g0(cached);
                    }
                    final Function0 goBack = (Function0) cached;
                    composer.q(false);

                    VerificationScreens.VerificationScreen(goBack, composer, 0);

                    return Unit.INSTANCE;
                }
                default: {
                    Intrinsics.checkNotNullParameter(entry, "$this$composable");
                    Intrinsics.checkNotNullParameter(backStack, "backStack");

                    final BaseBundle arguments = backStack.g();
                    // With no arguments bundle or no roomId, nothing is drawn and the branch still
                    // returns Unit.
                    if (arguments != null) {
                        // Navigation has already reversed the URLEncoder step in
                        // ChatRoomNavigator, so "%21abc%3Ahost" arrives as "!abc:host".
                        final String roomId = arguments.getString("roomId");
                        if (roomId != null) {
                            Intrinsics.checkNotNull(roomId);

                            composer.W(359992869);

                            final boolean changed = composer.h(navController);
                            Object cached = composer.M();
                            if (changed || cached == l_2.a) {
                                cached = new NavigateAction(navController, 3);
                                composer.g0(cached);
                            }
                            final Function0 goBack = (Function0) cached;
                            composer.q(false);

                            ChatScreens.ChatScreen(roomId, goBack, composer, 0);
                        }
                    }
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
