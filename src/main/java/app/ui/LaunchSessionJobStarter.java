/*
 * Serves as the click action that SessionSettingsContent builds and caches. Each invoke launches a
 * new LaunchSessionJob in scope, passing the session, the input, error and dialog state holders,
 * and the onOpened callback.
 */
package app.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import M.b0_2;

import kotlin.Unit;

import app.verification.MatrixSession;

import kotlinx.coroutines.CoroutineScope;

public final class LaunchSessionJobStarter implements Function0 {
    public final CoroutineScope scope;
    public final MatrixSession session;
    public final b0_2 inputState;
    public final Function1 onOpened;
    public final b0_2 errorState;
    public final b0_2 dialogState;

    /**
     * The parameter order differs from the field order and from LaunchSessionJob's argument order.
     * The callback arrives as cont and is stored as onOpened.
     */
    public LaunchSessionJobStarter(b0_2 inputState, b0_2 errorState, b0_2 dialogState, MatrixSession session, Function1 cont, CoroutineScope coroutineScope) {
        this.scope = coroutineScope;
        this.session = session;
        this.inputState = inputState;
        this.onOpened = cont;
        this.errorState = errorState;
        this.dialogState = dialogState;
    }

    @Override
    public final Object invoke() {
        // The Job returned by launch is dropped, so two presses start two independent session
        // jobs.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LaunchSessionJob(session, inputState, onOpened, errorState, dialogState, null));
        return Unit.INSTANCE;
    }
}
