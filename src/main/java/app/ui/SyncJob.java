/*
 * Does the sync button's work as a suspend lambda that never suspends. invoke copies it into a
 * fresh instance, and invokeSuspend runs straight through. It clears the selected room, then
 * either restarts the session's sync or calls the logout callback.
 */
package app.ui;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import M.b0_2;

import kotlin.Unit;

import app.verification.LoggedIn;
import app.verification.MatrixSession;

/**
 * [sync]: the session syncs again from the start (rooms, their names and m.direct read anew) and the
 * selected room is let go. A session no longer logged in runs callback (the logout) instead.
 */
public final class SyncJob extends coroutine.internal.LambdaContinuation implements Function2<Object, Object, Object> {
    public final MatrixSession session;
    public final Function0 callback;
    public final b0_2 state;

    public SyncJob(MatrixSession session, Function0 cont, b0_2 state, Continuation completion) {
        super(2, completion);
        this.session = session;
        // The constructor's cont parameter is the callback, not a continuation; completion is the
        // continuation.
        this.callback = cont;
        this.state = state;
    }

    @Override
    public final Continuation create(Object object, Continuation cont) {
        return new SyncJob(this.session, this.callback, this.state, cont);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((SyncJob) this.create(object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ResultKt.throwOnFailure(object);
        // The selection is cleared in both branches, so an open forget dialog closes either way.
        this.state.setValue(null);
        // The login state is read when the job runs, not when the job was created.
        if (this.session.getLoginState().getValue() instanceof LoggedIn) {
            this.session.restartSync();
        } else {
            this.callback.invoke();
        }
        return Unit.INSTANCE;
    }
}
