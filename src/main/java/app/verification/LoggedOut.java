/*
 * Logged-out LoginState with no fields, shared through the static INSTANCE.
 */
package app.verification;

/**
 * Logged-out state.
 */
public final class LoggedOut extends LoginState {
    public static final LoggedOut INSTANCE = new LoggedOut();
}
