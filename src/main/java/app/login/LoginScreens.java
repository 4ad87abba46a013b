/*
 * Builds the login screen over an SsoRepository remembered per session. Typed values flow through
 * edit into the repository's state, and the UI recomposes from that state. Three effects run a
 * cold-start token login, run a warm deep-link token login, and call onLoggedIn once the state
 * reports a login. Token logins launch in the screen's scope, and usedColdToken keeps a cold token
 * from being spent twice.
 */
package app.login;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import static app.theme.ThemeColors.button;
import static app.theme.ThemeColors.text;

import android.content.Context;

import J.O_2;

import M.Compose;
import M.b0_2;
import M.p_2;

import kotlin.Unit;

import app.chat.messages.ReactionSendAction;
import app.login.sso.LoginUiState;
import app.login.sso.SsoLoginCoroutine;
import app.login.sso.SsoRepository;
import app.login.sso.SsoTokenLoginCoroutine;
import app.theme.ThemeColors;
import app.verification.MatrixSession;

import java.util.Collections;
import java.util.List;

import x.Layout;

import kotlinx.coroutines.CoroutineScope;

/**
 * The login screen: homeserver, user and password, [login] and [sso]. A loginToken from a deep link
 * (handed in at a cold start, or through the session's crossSigningState at a warm one) logs in with
 * the token.
 */
public final class LoginScreens {
    private LoginScreens() {
    }

    /** kotlin's listOf(element), which R8 merged into this class. */
    public static List listOf(Object element) {
        // Returns an immutable one-element list.
        return Collections.singletonList(element);
    }

    public static void LoginScreen(String loginToken, Function0 onLoggedIn, p_2 composer, int changed) {
        composer.W(-1460239081);
        final Context context = composer.context();
        final MatrixSession session = MatrixSession.Companion.getVerificationService(context);
        // The repository, with the text typed into it, survives recomposition. A new one is made
        // only for a different session instance.
        final SsoRepository repository = (SsoRepository) Compose.remember(composer, session, () -> new SsoRepository(session));
        final CoroutineScope scope = Compose.rememberCoroutineScope(composer);
        final LoginUiState state = (LoginUiState) Compose.collectAsState(repository.getLoginState(), composer).getValue();
        // Each new value held by the session restarts the warm-token effect below.
        final b0_2 warmToken = Compose.collectAsState(session.crossSigningState, composer);

        // The cold start's token, once; then each token a later deep link brings.
        Compose.LaunchedEffect(loginToken, null, new SsoTokenLogin(repository, loginToken, null, scope), composer);
        Compose.LaunchedEffect(warmToken.getValue(), null, new SsoTokenLogin(repository, (String) warmToken.getValue(), session, scope), composer);
        // Keyed on isLoggedIn. The effect also runs at the first composition with false, so the
        // check inside keeps onLoggedIn for the change to true.
        Compose.LaunchedEffect(state.isLoggedIn(), null, (Function2) (s, completion) -> {
            if (state.isLoggedIn()) {
                onLoggedIn.invoke();
            }
            return Unit.INSTANCE;
        }, composer);

        Layout.Column(androidx.compose.foundation.layout.a_2.f(16), composer, (column, c, ch) -> {
            text("matrix login", ThemeColors.headerColor, 18, (p_2) c);
            // Each field passes only its own value and nulls for the others, so edit replaces one
            // field and keeps the rest.
            field(state.getHomeserver(), "homeserver", null, value -> edit(repository, (String) value, null, null), (p_2) c);
            field(state.getUsername(), "user", null, value -> edit(repository, null, (String) value, null), (p_2) c);
            field(state.getPassword(), "password", O_2.PASSWORD, value -> edit(repository, null, null, (String) value), (p_2) c);
            Layout.Row(null, (p_2) c, (row, c2, ch2) -> {
                // The button is disabled while loading. The state is read at click time, so the
                // coroutine gets the values typed so far.
                button(state.isLoading() ? "logging in..." : "[login]", !state.isLoading(),
                        () -> BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SsoLoginCoroutine(repository, repository.getLoginState().getValue())), (p_2) c2);
                // ReactionSendAction's default case: the SSO coroutine in the screen's scope.
                button("[sso]", !state.isLoading(), new ReactionSendAction(scope, repository, context, 4), (p_2) c2);
                return Unit.INSTANCE;
            });
            // The error is cleared by any edit, so it shows only until the next keystroke.
            if (state.getErrorMessage() != null) {
                text(state.getErrorMessage(), ThemeColors.errorColor, 14, (p_2) c);
            }
            return Unit.INSTANCE;
        });
        composer.q(false);
    }

    /** The cold start's token once used, so that coming back to this screen does not spend it again. */
    private static String usedColdToken;

    /** Runs a token login when there is a token; a warm one is taken out of the session first. */
    private static final class SsoTokenLogin implements Function2 {
        final SsoRepository repository;
        final String token;
        final MatrixSession warmFrom;
        final CoroutineScope screenScope;

        SsoTokenLogin(SsoRepository repository, String token, MatrixSession warmFrom, CoroutineScope screenScope) {
            this.repository = repository;
            this.token = token;
            this.warmFrom = warmFrom;
            this.screenScope = screenScope;
        }

        @Override
        public Object invoke(Object scope, Object completion) {
            // A null token means there is nothing to do. This happens without a deep link, and
            // again after a warm token is taken out of the session.
            if (token == null) {
                return Unit.INSTANCE;
            }
            if (warmFrom != null) {
                warmFrom.crossSigningState.setValue(null);
            } else if (token.equals(usedColdToken)) {
                return Unit.INSTANCE;
            }
            // Only cold tokens are recorded, because warm ones are taken out of the session
            // instead.
            if (warmFrom == null) {
                usedColdToken = token;
            }
            // In the screen's scope: taking the warm token out of the session ends this effect.
            String homeserver = repository.getLoginState().getValue().getHomeserver();
            BuildersKt.launch(screenScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SsoTokenLoginCoroutine(repository, token, homeserver));
            return Unit.INSTANCE;
        }
    }

    private static Object edit(SsoRepository repository, String homeserver, String user, String password) {
        LoginUiState s = repository.getLoginState().getValue();
        // copy's arguments run homeserver, username, password, isLoading, errorMessage,
        // isLoggedIn. Passing null for the error clears it on every edit.
        repository.getLoginState().setValue(s.copy(homeserver != null ? homeserver : s.getHomeserver(), user != null ? user : s.getUsername(),
                password != null ? password : s.getPassword(), s.isLoading(), null, s.isLoggedIn()));
        return Unit.INSTANCE;
    }

    private static void field(String value, String hint, Object transformation, Function1 onValueChange, p_2 composer) {
        O_2.a(value, onValueChange, androidx.compose.foundation.layout.b_2.a, true, false, new D0.K_2(ThemeColors.textColor, X2.B_2.y(14), null, ThemeColors.fontFamily, 0L, 0, 0L, 16777180),
                null, (Function2) (c, ch) -> {
                    text(hint, ThemeColors.mutedColor, 14, (p_2) c);
                    return Unit.INSTANCE;
                }, null, null, null, null, null, false, transformation, null, null, true, 0, 0, null, null, null, composer, 0, 0, 0, 0);
    }
}
