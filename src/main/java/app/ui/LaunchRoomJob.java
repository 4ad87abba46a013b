/*
 * Runs the forget-room action as a hand-written suspend lambda. invoke copies the captured states
 * into a fresh instance and runs invokeSuspend, which calls leaveRoom and then either suspends or
 * continues at once. The outcome may arrive as a boxed kotlin.Result. The two static helpers here
 * unwrap it, and LaunchSessionJob reuses them.
 */
package app.ui;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import M.b0_2;

import kotlin.Unit;

import app.verification.MatrixSession;
import app.verification.RoomNameEntry;

/**
 * "forget" in the forget-room dialog: leaves and forgets the room, then clears the selection, which
 * closes the dialog. A failure stays in the dialog: dialogState holds its message.
 */
public final class LaunchRoomJob extends coroutine.internal.LambdaContinuation implements Function2<Object, Object, Object> {
    public final RoomNameEntry room;
    public final MatrixSession session;
    public final b0_2 selectionState;
    public final b0_2 dialogState;
    /**
     * Resume point of the state machine: 0 before leaveRoom is called and 1 after, so a resumed
     * invokeSuspend skips straight to handling the outcome.
     */
    public int label;

    public LaunchRoomJob(RoomNameEntry room, MatrixSession session, b0_2 selectionState, b0_2 dialogState, Continuation cont) {
        super(2, cont);
        this.room = room;
        this.session = session;
        this.selectionState = selectionState;
        this.dialogState = dialogState;
    }

    @Override
    public final Continuation create(Object object, Continuation cont) {
        return new LaunchRoomJob(this.room, this.session, this.selectionState, this.dialogState, cont);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // A fresh copy per invocation starts with label 0, so every run begins at the call.
        return ((LaunchRoomJob) this.create(object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // Only a failed resumption throws here; a boxed kotlin.Result coming back from leaveRoom
        // passes through and is examined below.
        ResultKt.throwOnFailure(object);
        if (this.label == 0) {
            // Clears the previous failure message before trying again, so an old error does not
            // stay next to a new attempt.
            this.dialogState.setValue(null);
            // label is set before the call so that, if the call suspends, the resumed
            // invokeSuspend takes the result path.
            this.label = 1;
            object = this.session.leaveRoom(this.room.id, this);
            if (object == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                // Returning the suspension marker hands control back; the outcome arrives later as
                // object, with label already 1.
                return object;
            }
        }
        Throwable failure = failure(object);
        if (failure != null) {
            // On failure the selection stays set, so the dialog remains open and shows the
            // message.
            this.dialogState.setValue(failure.getMessage());
        } else {
            this.selectionState.setValue(null);
        }
        return Unit.INSTANCE;
    }

    /** The value of a suspend call's Result: handed back as it is, or boxed when the call resumed. */
    static Object unboxed(Object outcome) {
        // A value that is not a kotlin.Result instance is passed through unchanged.
        if (!(outcome instanceof kotlin.Result)) {
            return outcome;
        }
        try {
            // A boxed kotlin.Result is opened reflectively through its unbox-impl method to reach
            // the value it holds, or its Failure.
            return kotlin.Result.class.getMethod("unbox-impl").invoke(outcome);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The failure of a suspend call's Result, or null. */
    static Throwable failure(Object outcome) {
        Object value = unboxed(outcome);
        // Anything other than a Result.Failure counts as success, including a value that was never
        // a Result.
        return value instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) value).exception : null;
    }
}
