/*
 * A suspend lambda that clears the selected room once the latest sync state no longer holds that
 * room's id. It finishes in a single step without suspending.
 */
package app.ui;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import M.b0_2;

import kotlin.Unit;

import app.verification.RoomNameEntry;
import app.verification.SyncState;

public final class PruneSelectedRoomJob extends coroutine.internal.LambdaContinuation implements Function2<Object, Object, Object> {
    public final b0_2 selectedRoom;
    public final b0_2 syncState;

    public PruneSelectedRoomJob(b0_2 selectedRoom, b0_2 syncState, Continuation cont) {
        super(2, cont);
        this.selectedRoom = selectedRoom;
        this.syncState = syncState;
    }

    @Override
    public final Continuation create(Object object, Continuation cont) {
        // Each start gets a fresh instance bound to the given continuation, sharing the same two
        // state holders.
        return new PruneSelectedRoomJob(this.selectedRoom, this.syncState, cont);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Passes Unit.INSTANCE as the resume value, so invokeSuspend runs its body at once.
        return ((PruneSelectedRoomJob) this.create(object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // Rethrows a failed incoming result before any state is read.
        ResultKt.throwOnFailure(object);
        // Reads the selection once. A null value means nothing is selected, so nothing changes.
        RoomNameEntry selected = (RoomNameEntry) this.selectedRoom.getValue();
        // Clears the selection once the room is no longer among the synced rooms.
        if (selected != null && !((SyncState) this.syncState.getValue()).rooms.containsKey(selected.id)) {
            this.selectedRoom.setValue(null);
        }
        return Unit.INSTANCE;
    }
}
