package app.verification;

/**
 * Login state of the session: LoggedIn or LoggedOut.
 */
public abstract class LoginState {
}
