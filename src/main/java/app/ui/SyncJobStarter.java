package app.ui;

import M.b0_2;

import kotlin.Unit;

import app.verification.MatrixSession;

import u3.w_2;

/**
 * Each call starts a new SyncJob in scope through u3.y_2.q, then returns Unit.INSTANCE right after.
 */
public final class SyncJobStarter implements kotlin.jvm.functions.Function0 {
    public final w_2 scope;
    public final MatrixSession session;
    public final kotlin.jvm.functions.Function0 callback;
    public final b0_2 state;

    public SyncJobStarter(w_2 coroutineScope, MatrixSession session, kotlin.jvm.functions.Function0 cont, b0_2 value) {
        this.scope = coroutineScope;
        this.session = session;
        this.callback = cont;
        this.state = value;
    }

    @Override
    public final Object invoke() {
        u3.y_2.q(this.scope, null, null, new SyncJob(session, callback, state, null), 3);
        return Unit.INSTANCE;
    }
}
