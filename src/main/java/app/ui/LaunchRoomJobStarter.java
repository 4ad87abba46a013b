/*
 * Packages a scope, a room, a session and two state holders as the no-argument action that
 * ChatSettingsContent gives to U_2.d. ChatSettingsContent caches one instance and replaces it when
 * scope, room or session changes.
 */
package app.ui;

import kotlin.jvm.functions.Function0;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import M.b0_2;

import kotlin.Unit;

import app.verification.MatrixSession;
import app.verification.RoomNameEntry;

import kotlinx.coroutines.CoroutineScope;

/**
 * Each call starts a new LaunchRoomJob in scope through BuildersKt.launch, with the same room, session and
 * state holders every time.
 */
public final class LaunchRoomJobStarter implements Function0 {
    public final CoroutineScope scope;
    public final RoomNameEntry room;
    public final MatrixSession session;
    public final b0_2 selectionState;
    public final b0_2 dialogState;

    public LaunchRoomJobStarter(CoroutineScope coroutineScope, RoomNameEntry room, MatrixSession session, b0_2 selectionState, b0_2 dialogState) {
        this.scope = coroutineScope;
        this.room = room;
        this.session = session;
        this.selectionState = selectionState;
        this.dialogState = dialogState;
    }

    @Override
    public final Object invoke() {
        // With CoroutineStart.DEFAULT, launch schedules the job and returns at once. The returned
        // Job is discarded, so this action neither waits for nor cancels the job, and each click
        // starts another one.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LaunchRoomJob(room, session, selectionState, dialogState, null));
        return Unit.INSTANCE;
    }
}
