/*
 * Serves as the per-index item lambda of the room list. Given a position, it looks up the entry in
 * rooms and draws RoomHeader with two ReadLoopTask callbacks: one opens the room through
 * onOpenRoom and one stores it in the selected-room state.
 */
package app.ui;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function1;
import M.b0_2;
import M.p_2;

import kotlin.Unit;

import app.chat.messages.ReadLoopTask;
import app.rooms.RoomScreens;
import app.verification.RoomNameEntry;

import java.util.List;

/**
 * One room of the room list, as RoomHeader: a tap opens it (ReadLoopTask case 1), a long press
 * selects it (case 2).
 */
public final class RoomItemContent implements Function4 {
    public final List rooms;
    public final Function1 onOpenRoom;
    public final b0_2 selectedRoom;

    public RoomItemContent(List rooms, Function1 onOpenRoom, b0_2 selectedRoom) {
        this.rooms = rooms;
        this.onOpenRoom = onOpenRoom;
        this.selectedRoom = selectedRoom;
    }

    @Override
    public final Object invoke(Object scope, Object index, Object composer, Object changed) {
        // index arrives boxed and is unboxed through Number; it must lie within the bounds of
        // rooms.
        final RoomNameEntry room = (RoomNameEntry) rooms.get(((Number) index).intValue());
        // Both callbacks capture the entry looked up here, not the index.
        RoomScreens.RoomHeader(room, new ReadLoopTask(onOpenRoom, 1, room), new ReadLoopTask(room, 2, selectedRoom), (p_2) composer, 0);
        return Unit.INSTANCE;
    }
}
