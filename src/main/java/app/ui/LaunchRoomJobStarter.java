package app.ui;

import M.b0_2;

import kotlin.Unit;

import app.verification.MatrixSession;
import app.verification.RoomNameEntry;

import u3.w_2;

/**
 * Each call starts a new LaunchRoomJob in scope through u3.y_2.q, with the same room, session and
 * state holders every time.
 */
public final class LaunchRoomJobStarter implements kotlin.jvm.functions.Function0 {
    public final w_2 scope;
    public final RoomNameEntry room;
    public final MatrixSession session;
    public final b0_2 selectionState;
    public final b0_2 dialogState;

    public LaunchRoomJobStarter(w_2 coroutineScope, RoomNameEntry room, MatrixSession session, b0_2 value, b0_2 value2) {
        this.scope = coroutineScope;
        this.room = room;
        this.session = session;
        this.selectionState = value;
        this.dialogState = value2;
    }

    @Override
    public final Object invoke() {
        u3.y_2.q(this.scope, null, null, new LaunchRoomJob(room, session, selectionState, dialogState, null), 3);
        return Unit.INSTANCE;
    }
}
