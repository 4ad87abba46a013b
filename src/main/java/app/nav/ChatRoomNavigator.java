/*
 * Coroutine body that reads the selected room id from roomIdState. If one is set and chatState
 * holds LoggedIn, it clears session.verificationState and navigates to that room's chat route.
 * create copies the captured session, controller and both state holders into a fresh instance per
 * launch. invoke creates one and runs invokeSuspend once directly, and since nothing in the body
 * suspends, it finishes in that single pass.
 */
package app.nav;

import kotlin.ResultKt;
import M.b0_2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import app.options.NavOptionsConfig;
import app.verification.LoggedIn;
import app.verification.MatrixSession;

import coroutine.internal.LambdaContinuation;

import kotlin.jvm.functions.Function2;

import java.net.URLEncoder;

import kotlinx.coroutines.CoroutineScope;

import w1.D_2;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ChatRoomNavigator extends LambdaContinuation implements Function2<Object, Object, Object> {
    public final MatrixSession session;
    public final D_2 navController;
    public final b0_2 roomIdState;
    public final b0_2 chatState;

    public ChatRoomNavigator(
            MatrixSession session,
            D_2 navController,
            b0_2 roomIdState,
            b0_2 chatState,
            Continuation completion) {
        super(2, completion);
        this.session = session;
        this.navController = navController;
        this.roomIdState = roomIdState;
        this.chatState = chatState;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        final b0_2 state = this.roomIdState;
        final b0_2 chat = this.chatState;
        return new ChatRoomNavigator(session, navController, state, chat, completion);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // The receiver o is only cast here, because create ignores its first argument.
        ChatRoomNavigator navigator = (ChatRoomNavigator) create((CoroutineScope) o, (Continuation) o1);
        Unit unit = Unit.INSTANCE;
        navigator.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            ResultKt.throwOnFailure(obj);
            final String roomId = (String) this.roomIdState.getValue();
            Unit unit = Unit.INSTANCE;
            // A null id ends the run without touching the session or navigation, whatever
            // chatState holds.
            if (roomId == null) return unit;
            if (this.chatState.getValue() instanceof LoggedIn) {
                MutableStateFlow flow = this.session.verificationState;
                String previous = (String) flow.getValue();
                flow.setValue(null);

                // Encoded so the id stays a single path segment; "!abc:host" becomes
                // "%21abc%3Ahost". Navigation decodes it for ChatRouteContent.
                final String safeId = URLEncoder.encode(roomId, "UTF-8");
                // The path matches the "chat/{roomId}" route that NavHostContent registers, and
                // there ChatRouteContent reads the id back from the roomId argument.
                this.navController.k("chat/" + safeId, new NavOptionsConfig(9));
            }

            return unit;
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
