package app.verification;

import android.content.Context;

public final class VerificationServiceProvider {
    public final MatrixSession getVerificationService(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        MatrixSession service = MatrixSession.instance;
        if (service != null) {
            return service;
        }
        // Checks again under the lock so that two racing callers cannot each create a session.
        synchronized (this) {
            MatrixSession service2 = MatrixSession.instance;
            if (service2 != null) {
                return service2;
            }
            // Keeps the application context rather than the caller's, so the shared session does
            // not hold on to one screen.
            Context applicationContext = context.getApplicationContext();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
            MatrixSession service3 = new MatrixSession(applicationContext);
            MatrixSession.instance = service3;
            return service3;
        }
    }
}
