/*
 * Runs the new-direct-chat action as a hand-written suspend lambda with the same label state
 * machine as LaunchRoomJob. invoke copies the captured states into a fresh instance, and
 * invokeSuspend calls createDirectRoom once. The outcome is unwrapped with LaunchRoomJob's failure
 * and unboxed helpers.
 */
package app.ui;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import M.b0_2;

import kotlin.Unit;

import app.verification.MatrixSession;

/**
 * "open" in the new-direct-chat dialog: opens a direct chat with the typed handle. On success the
 * dialog closes and onOpened gets the room id; otherwise errorState shows why.
 */
public final class LaunchSessionJob extends coroutine.internal.LambdaContinuation implements Function2<Object, Object, Object> {
    public final MatrixSession session;
    public final b0_2 inputState;
    public final Function1 onOpened;
    public final b0_2 errorState;
    public final b0_2 dialogState;
    public int label;

    public LaunchSessionJob(MatrixSession session, b0_2 inputState, Function1 onOpened, b0_2 errorState, b0_2 dialogState, Continuation cont) {
        super(2, cont);
        this.session = session;
        this.inputState = inputState;
        this.onOpened = onOpened;
        this.errorState = errorState;
        this.dialogState = dialogState;
    }

    @Override
    public final Continuation create(Object object, Continuation cont) {
        return new LaunchSessionJob(this.session, this.inputState, this.onOpened, this.errorState, this.dialogState, cont);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((LaunchSessionJob) this.create(object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ResultKt.throwOnFailure(object);
        if (this.label == 0) {
            this.errorState.setValue(null);
            this.label = 1;
            // The handle is trimmed, so "  @bob:host " is sent as "@bob:host"; inputState must
            // hold a String.
            object = this.session.createDirectRoom(((String) this.inputState.getValue()).trim(), this);
            if (object == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return object;
            }
        }
        Throwable failure = LaunchRoomJob.failure(object);
        if (failure != null) {
            this.errorState.setValue(failure.getMessage());
            // On failure the dialog stays open and the typed handle is kept, so it can be
            // corrected and tried again.
            return Unit.INSTANCE;
        }
        // Closing the dialog and clearing the handle come before onOpened, so the dialog is
        // already gone and the next opening starts with an empty handle.
        this.dialogState.setValue(Boolean.FALSE);
        this.inputState.setValue("");
        // onOpened gets the unwrapped success value, not the Result box.
        this.onOpened.invoke(LaunchRoomJob.unboxed(object));
        return Unit.INSTANCE;
    }
}
