package app.verification;

/**
 * State of the SAS verification: Finished (nothing running), Requested, Requesting, ShowingEmojis,
 * Cancelled or Idle (done).
 */
public abstract class VerificationState {
}
