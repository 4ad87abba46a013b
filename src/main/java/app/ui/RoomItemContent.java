package app.ui;

import M.b0_2;
import M.p_2;

import W2.A_2;

import app.theme.ThemeColors;
import app.verification.RoomNameEntry;

import java.util.List;

/**
 * One room of the room list: its name; a tap opens it, a long press selects it. (Issue 8 gives it
 * RoomHeader.)
 */
public final class RoomItemContent implements j3.g_2 {
    public final List rooms;
    public final j3.c_2 onOpenRoom;
    public final b0_2 selectedRoom;

    public RoomItemContent(List rooms, j3.c_2 onOpenRoom, b0_2 selectedRoom) {
        this.rooms = rooms;
        this.onOpenRoom = onOpenRoom;
        this.selectedRoom = selectedRoom;
    }

    @Override
    public final Object c(Object scope, Object index, Object composer, Object changed) {
        final RoomNameEntry room = (RoomNameEntry) rooms.get(((Number) index).intValue());
        final Y.o_2 clicks = Y.Modifiers.clickable(androidx.compose.foundation.layout.a_2.f(8),
                () -> onOpenRoom.invoke(room.id), () -> {
                    selectedRoom.setValue(room);
                    return A_2.a;
                });
        J.i0_2.b(room.name, clicks, ThemeColors.textColor, X2.B_2.y(14), null, null, ThemeColors.fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, (p_2) composer, 0, 0, 131002);
        return A_2.a;
    }
}
