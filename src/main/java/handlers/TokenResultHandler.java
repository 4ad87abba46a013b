/*
 * A Function1 callback for a push-token task: when the task succeeded, its String result is
 * registered with the session, and a failed task is ignored.
 */
package handlers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.verification.MatrixSession;

import com.google.android.gms.tasks.Task;

/**
 * Kind 5: hands a successfully fetched push token to the session.
 */
public final class TokenResultHandler implements Function1 {
    /**
     * Stored by the constructor but never read by invoke.
     */
    public final int kind;
    public final MatrixSession session;

    public TokenResultHandler(int kind, MatrixSession session) {
        this.kind = kind;
        this.session = session;
    }

    @Override
    public final Object invoke(Object task) {
        Task tokenTask = (Task) task;
        if (tokenTask.isSuccessful()) {
            session.registerFcmToken((String) tokenTask.getResult());
        }
        return Unit.INSTANCE;
    }
}
