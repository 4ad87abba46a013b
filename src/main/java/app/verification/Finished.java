/*
 * Verification state with no data. It does not override equals, so checks against it depend on
 * using the shared INSTANCE.
 */
package app.verification;

public final class Finished extends VerificationState {
    public static final Finished INSTANCE = new Finished();
}
