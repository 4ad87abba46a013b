/*
 * Holds a scope, a session, a callback and one state holder, so that together they can be passed
 * around as a single no-argument action that starts SyncJob.
 */
package app.ui;

import kotlin.jvm.functions.Function0;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import M.b0_2;

import kotlin.Unit;

import app.verification.MatrixSession;

import kotlinx.coroutines.CoroutineScope;

/**
 * Each call starts a new SyncJob in scope through BuildersKt.launch, then returns Unit.INSTANCE right after.
 */
public final class SyncJobStarter implements Function0 {
    public final CoroutineScope scope;
    public final MatrixSession session;
    public final Function0 callback;
    public final b0_2 state;

    public SyncJobStarter(CoroutineScope coroutineScope, MatrixSession session, Function0 cont, b0_2 state) {
        this.scope = coroutineScope;
        this.session = session;
        this.callback = cont;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // The Job is discarded. Repeated calls each start a separate SyncJob in the same scope,
        // and cancelling that scope cancels all of them.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SyncJob(session, callback, state, null));
        return Unit.INSTANCE;
    }
}
