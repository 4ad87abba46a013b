/*
 * Returns the process-wide MatrixSession held in MatrixSession.instance and creates it on first
 * use. It uses double-checked locking, so concurrent first calls share one instance.
 */
package app.verification;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

public final class VerificationServiceProvider {
    public final MatrixSession getVerificationService(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Fast path with no lock once the instance exists.
        MatrixSession session = MatrixSession.instance;
        if (session != null) {
            return session;
        }
        // Locks on this provider. A second provider object would not block callers of the first
        // one.
        synchronized (this) {
            // Re-reads inside the lock, because another thread may have created the session after
            // the first check.
            MatrixSession lockedSession = MatrixSession.instance;
            if (lockedSession != null) {
                return lockedSession;
            }
            // The application context is used so the long-lived session does not hold the caller's
            // context.
            Context applicationContext = context.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
            MatrixSession created = new MatrixSession(applicationContext);
            MatrixSession.instance = created;
            return created;
        }
    }
}
